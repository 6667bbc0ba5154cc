package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources (also under the names ResUtils, DrawableUtils and ResourceUtils).
 */
public class ResourceStrings {

    public static String getString(int id) {
        return AppUtils.appContext.getString(id);
    }

    public static String get(int id) {
        return getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppUtils.appContext, id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppUtils.appContext, id);
    }
}
