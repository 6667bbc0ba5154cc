/*
 * Static helpers over the app's private SharedPreferences files, all reached through the shared
 * context field, which must be set before any call.
 */
package app.core;

import android.content.Context;

/**
 * Reads and writes one key of one preferences file.
 */
public final class SharedPrefs {
    public static Context context;

    public static String getString(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String file, String key, String value) {
        // apply() makes the value visible to later reads in this process at once and writes it to
        // disk in the background.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void put(String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    // Fraction digits shown in results
    public static int getDecimalPlaces() {
        // Reads 2 when the setting was never stored.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("decimalPlaces", 2);
    }
}
