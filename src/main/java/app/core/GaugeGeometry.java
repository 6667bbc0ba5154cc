/*
 * Stateless gauge math; converting degrees to radians is left to the form, so its conversion
 * decides the result.
 */
package app.core;

public final class GaugeGeometry {

    // y (from the top of the gauge) of the point at angle degrees above 3 o'clock on the arc of
    // the given radius, for a gauge whose centre lies halfHeight down
    public static double arcPointY(ParamFormBase form, double angle, double radius, double halfHeight) {
        return halfHeight - Math.sin(form.toRadians(angle)) * radius;
    }
}
