/*
 * Works out byte sizes for a reserved pool, a bitmap pool and an array pool from the device memory
 * class, its low-RAM flag and the screen size. The Builder gathers the ActivityManager, the
 * display metrics and the array pool screen count. The constructor reads them once and fixes all
 * three sizes. The budget is a fraction of the memory class, the reserve is taken out of it, and
 * the two pools share the rest.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    /**
     * 4 MiB. Low-RAM devices reserve 2097152 bytes (2 MiB) instead.
     */
    private static final int RESERVED_POOL_SIZE_BYTES = 4194304;
    public final Context context;
    public final int reservedPoolSize;
    public final int bitmapPoolSize;
    public final int arrayPoolSize;

    public MemorySizeCalculator(Builder builder) {
        ActivityManager activityManager = builder.activityManager;
        this.context = builder.context;
        this.reservedPoolSize = builder.activityManager.isLowRamDevice() ? 2097152 : RESERVED_POOL_SIZE_BYTES;
        // The memory class is in megabytes, so 256 becomes 268435456 bytes. The math is in int, so
        // a class of 2048 or more wraps past the int range.
        int memoryClass = activityManager.getMemoryClass() * 1024 * 1024;
        // The budget is 40% of that, or 33% on low-RAM devices. For example, 268435456 gives
        // 107374182.
        int memoryBudget = activityManager.isLowRamDevice() ? Math.round(memoryClass * 0.33F) : Math.round(memoryClass * 0.4F);
        DisplayMetrics displayMetrics = builder.displayInfo.metrics;
        // Bytes for one full screen at 4 bytes per pixel. For example, 1080 by 1920 gives 8294400.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        // With 4 screens this is 33177600 for that display, with 1 it is one screen, and with 0 it
        // is 0.
        int targetArrayPoolSize = Math.round(builder.arrayPoolScreens * screenSize);
        // The bitmap pool target is always two screens, which is 16588800 in the example.
        int targetBitmapPoolSize = Math.round(screenSize * 2.0f);
        int availableSize = memoryBudget - this.reservedPoolSize;
        int targetTotal = targetBitmapPoolSize + targetArrayPoolSize;
        // When both pools fit after the reserve, the bitmap pool gets two screens and the array
        // pool arrayPoolScreens screens. Otherwise the remaining bytes are split 2 :
        // arrayPoolScreens. With 40000000 left and 4 screens, that is 13333333 and 26666667.
        if (targetTotal <= availableSize) {
            this.bitmapPoolSize = targetBitmapPoolSize;
            this.arrayPoolSize = targetArrayPoolSize;
        } else {
            float part = availableSize / (builder.arrayPoolScreens + 2.0f);
            this.bitmapPoolSize = Math.round(2.0f * part);
            this.arrayPoolSize = Math.round(part * builder.arrayPoolScreens);
        }
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            formatSize(this.bitmapPoolSize);
            formatSize(this.arrayPoolSize);
            formatSize(this.reservedPoolSize);
            formatSize(memoryBudget);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }

    /**
     * Formats a byte count for display with the platform file-size formatter, using this context.
     */
    public final String formatSize(int bytes) {
        return Formatter.formatFileSize(this.context, bytes);
    }

    /**
     * Holds the display metrics whose width and height set the per-screen byte count.
     */
    public static final class DisplayInfo {
        public final DisplayMetrics metrics;

        public DisplayInfo(DisplayMetrics displayMetrics) {
            this.metrics = displayMetrics;
        }
    }

    public static final class Builder {
        /**
         * The array pool takes 4 screens before API 26 and 1 from API 26.
         */
        public static final int DEFAULT_ARRAY_POOL_SCREENS = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
        public float arrayPoolScreens = DEFAULT_ARRAY_POOL_SCREENS;
        public final Context context;
        /**
         * Not final, so it can be replaced after construction and before the calculator reads it.
         */
        public ActivityManager activityManager;
        public DisplayInfo displayInfo;

        public Builder(Context context) {
            this.context = context;
            // The calculator reads this same manager through the builder unless the field is
            // replaced.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.activityManager = activityManager;
            this.displayInfo = new DisplayInfo(context.getResources().getDisplayMetrics());
            // On API 26+ low-RAM devices the count drops to 0, so the array pool is 0 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
                this.arrayPoolScreens = 0.0f;
            }
        }
    }
}
