package app.core;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class ActivityHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
