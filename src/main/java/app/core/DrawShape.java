/*
 * Final fields are set once by the constructor, and the factories fix the order of points so a
 * renderer can read them by type alone. The points array is stored as passed, not copied.
 */
package app.core;

/**
 * A line, a dot or a bend curve of the drawing, in bitmap pixels. points holds the x, y pairs:
 * start and end for a line, the centre for a dot, start, corner and end for a curve.
 */
public final class DrawShape {
    public static final int LINE = 0;
    public static final int POINT = 1;
    public static final int CURVE = 2;

    public final int type;
    public final float[] points;
    public final int color;
    // Stroke width of a line or curve, radius of a dot
    public final float size;

    public DrawShape(int type, float[] points, int color, float size) {
        this.type = type;
        this.points = points;
        this.color = color;
        this.size = size;
    }

    public static DrawShape line(float startX, float startY, float endX, float endY, int color, float width) {
        return new DrawShape(LINE, new float[]{startX, startY, endX, endY}, color, width);
    }

    /**
     * The int radius widens to float and is stored in size.
     */
    public static DrawShape point(float x, float y, int color, int radius) {
        return new DrawShape(POINT, new float[]{x, y}, color, radius);
    }

    public static DrawShape curve(float startX, float startY, float endX, float endY, float cornerX, float cornerY, int color, float width) {
        // The stored order is start, corner, end, although the parameters put the corner last.
        return new DrawShape(CURVE, new float[]{startX, startY, cornerX, cornerY, endX, endY}, color, width);
    }
}
