/*
 * Resolves strings, colors and drawables through AppUtils.appContext. That context must be set
 * before the first call.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources.
 */
public class ResourceStrings {

    public static String getString(int id) {
        return AppUtils.appContext.getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppUtils.appContext, id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppUtils.appContext, id);
    }
}
