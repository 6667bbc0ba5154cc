/*
 * Plain bean for one Home grid cell; Lombok generates its accessors.
 */
package app.core;

import lombok.Data;

/**
 * One calculator of the Home grid: icon, name and category type (1 to 13).
 */
@Data
public final class GridItem {
    private int src;
    private String title;
    private int type;
}
