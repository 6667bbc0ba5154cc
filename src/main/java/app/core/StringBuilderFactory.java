/*
 * Small static helpers for building strings and for mapping the app's one-based int codes to
 * zero-based ordinals, names and ranges.
 */
package app.core;

/**
 * String building helpers.
 */
public class StringBuilderFactory {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderWith(String first, String second) {
        // Returns the builder rather than a String, so callers can keep appending.
        return newBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder sb, String first, String second) {
        // Appends into sb itself, so the caller's builder is changed, not only read.
        return sb.append(first).append(second).toString();
    }

    public static String join(String... parts) {
        // Joins with no separator: ("a", "b", "c") gives "abc".
        return String.join("", parts);
    }

    // "起弯" and 2 give "起弯2"
    public static String indexedLabel(String label, int index) {
        return label + index;
    }

    // Codes of the int-coded enums (posture, unit, standard) start at 1; their ordinals at 0
    public static int ordinal(int code) {
        // Code 1 gives 0 and code 3 gives 2; nothing checks the lower bound.
        return code - 1;
    }

    // The name under which a code's calibration is stored
    public static String nameOf(int code) {
        return String.valueOf(code);
    }

    public static boolean areEqual(int code, int other) {
        return code == other;
    }

    // The codes 1..count
    public static int[] indices(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            // A count of 3 gives {1, 2, 3}; a negative count throws NegativeArraySizeException.
            codes[i] = i + 1;
        }
        return codes;
    }
}
