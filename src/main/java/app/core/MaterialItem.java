/*
 * Lombok builds this bean and its builder. The chinese field may hold several lines joined by
 * "\n".
 */
package app.core;

import lombok.Builder;
import lombok.Data;

/**
 * One grade of the material comparison: material group, ASTM grade and the Chinese grades with
 * their standard numbers (lines split by "\n").
 */
@Data
@Builder
public final class MaterialItem {
    private String material;
    private String english;
    private String chinese;
}
