/*
 * Sets a paint's typeface from a family and a style, then hands back an empty StringBuilder for
 * the text to be drawn with it.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class PaintUtils {

    // Gives the paint the family in the given style (Typeface.BOLD, …) and a new builder for its text
    public static StringBuilder boldBuilder(Typeface family, int style, Paint paint) {
        paint.setTypeface(Typeface.create(family, style));
        return new StringBuilder();
    }
}
