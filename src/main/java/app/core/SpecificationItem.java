/*
 * Lombok @Data supplies the getters the adapter binds, and @Builder is how rows are created. All
 * values are display strings.
 */
package app.core;

import lombok.Builder;
import lombok.Data;

/**
 * One row of the pipe size table: DN, NPS, outer diameter, short-radius and long-radius length.
 */
@Data
@Builder
public final class SpecificationItem {
    private String dn;
    private String nps;
    private String outerDiameter;
    private String shortLength;
    private String longLength;
}
