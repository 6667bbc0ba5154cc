package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResources {

    public static final class ColorGetter {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
