/*
 * Wraps Paint.hasGlyph to report whether the paint's typeface can render a given string.
 */
package app.core;

import android.graphics.Paint;

public final class FontUtils {
    public static final class GlyphSupport {
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }
}
