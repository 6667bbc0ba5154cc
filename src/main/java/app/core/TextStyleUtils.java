/*
 * Returns the given string unchanged, or empty text when it is null.
 */
package app.core;

public final class TextStyleUtils {

    // Text of a result table cell; a missing value shows as an empty cell
    public static CharSequence styleCell(String text) {
        return text == null ? "" : text;
    }
}
