package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    private static final int ARRAY_POOL_SIZE_BYTES = 4194304;
    public final Context context;
    public final int reservedPoolSize;
    public final int bitmapPoolSize;
    public final int arrayPoolSize;

    public MemorySizeCalculator(Builder builder) {
        ActivityManager activityManager = builder.activityManager;
        this.context = builder.context;
        // Reserve is 2097152 bytes (2 MiB) on low-RAM devices, otherwise 4194304 (4 MiB).
        this.reservedPoolSize = builder.activityManager.isLowRamDevice() ? 2097152 : ARRAY_POOL_SIZE_BYTES;
        // Memory class is in MB, so 256 becomes 268435456 bytes.
        int memoryClass = activityManager.getMemoryClass() * 1024 * 1024;
        // Budget is 33% on low-RAM devices, 40% otherwise. For example, 268435456 * 0.4 rounds to
        // 107374182.
        int round = activityManager.isLowRamDevice() ? Math.round(memoryClass * 0.33F) : Math.round(memoryClass * 0.4F);
        DisplayMetrics displayMetrics = builder.displayInfo.metrics;
        // One full screen of 4-byte pixels: 1080 x 1920 x 4 = 8294400 bytes.
        float f = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int round2 = Math.round(builder.lowRamScale * f);
        int round3 = Math.round(f * 2.0f);
        int i = round - this.reservedPoolSize;
        int i2 = round3 + round2;
        // When both pools fit after the reserve, the bitmap pool gets two screens and the array
        // pool lowRamScale screens. Otherwise the remaining bytes are split 2 : lowRamScale. With
        // 40000000 left and scale 4, that is 13333333 and 26666667.
        if (i2 <= i) {
            this.bitmapPoolSize = round3;
            this.arrayPoolSize = round2;
        } else {
            float f2 = i / (builder.lowRamScale + 2.0f);
            this.bitmapPoolSize = Math.round(2.0f * f2);
            this.arrayPoolSize = Math.round(f2 * builder.lowRamScale);
        }
        // Results are discarded; this only runs when debug logging is enabled.
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            formatSize(this.bitmapPoolSize);
            formatSize(this.arrayPoolSize);
            formatSize(this.reservedPoolSize);
            formatSize(round);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }

    public final String formatSize(int i) {
        return Formatter.formatFileSize(this.context, i);
    }

    public static final class DisplayInfo {
        public final DisplayMetrics metrics;

        public DisplayInfo(DisplayMetrics displayMetrics) {
            this.metrics = displayMetrics;
        }
    }

    public static final class Builder {
        /**
         * The scale starts at 4 before API 26 and at 1 from API 26.
         */
        public static final int BYTES_PER_ARGB_8888_PIXEL = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
        public float lowRamScale = BYTES_PER_ARGB_8888_PIXEL;
        public final Context context;
        public ActivityManager activityManager;
        public DisplayInfo displayInfo;

        public Builder(Context context) {
            this.context = context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.activityManager = activityManager;
            this.displayInfo = new DisplayInfo(context.getResources().getDisplayMetrics());
            // On API 26+ low-RAM devices the scale drops to 0, so the array pool is 0 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
                this.lowRamScale = 0.0f;
            }
        }
    }
}
