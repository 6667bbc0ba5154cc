/*
 * Value holder for one projected point. Lombok generates the getters, setters, equals, hashCode, a
 * builder and both constructors.
 */
package app.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A point of the isometric projection (x2Pos to the right, y2Pos upwards); a new one is the origin.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Position {
    private double x2Pos;
    private double y2Pos;
}
