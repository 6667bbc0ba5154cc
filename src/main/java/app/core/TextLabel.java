/*
 * Immutable record of one text label. All seven values are final and set by the constructor, so
 * moving or restyling a label means building a new TextLabel.
 */
package app.core;

/**
 * A text of the drawing at (x, y) in bitmap pixels, turned by rotation degrees and moved by
 * (dx, dy) screen pixels along that turn; its type picks the paint.
 */
public final class TextLabel {
    public enum LabelType {AXIS, LINE, ANGLE}

    public final float x;
    public final float y;
    public final float rotation;
    /**
     * The offsets are whole pixels, unlike the float position and rotation.
     */
    public final int dx;
    public final int dy;
    public final String text;
    public final LabelType type;

    public TextLabel(float x, float y, float rotation, int dx, int dy, String text, LabelType type) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.dx = dx;
        this.dy = dy;
        this.text = text;
        this.type = type;
    }
}
