/*
 * A mutable drawing point holding coordinates, per-axis positions, a start position, a length with
 * direction flags, a line angle, and optional curve angles and endpoints. Instances are built
 * through the Lombok builder or constructors and read through the generated accessors.
 */
package app.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals and hashCode, a builder and both constructors.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DrawPoint {
    private String name;
    private double x;
    private double y;
    private double z;
    private Position xPos;
    private Position yPos;
    private Position zPos;
    private Position startPosition;
    private double length;
    private boolean isXPositive;
    private boolean isYPositive;
    private float lineDegree;
    /**
     * These are boxed types, so unlike the primitive fields they may be null.
     */
    private Double startAngle;
    private Double endAngle;
    private Position curveStartPos;
    private Position curveEndPos;
    private Float angleDegree;
}
