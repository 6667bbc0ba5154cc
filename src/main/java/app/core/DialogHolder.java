/*
 * Holds one app-wide dialog in a static field; dismissCurrent closes it only when it is set and
 * still showing.
 */
package app.core;

import android.app.AlertDialog;

public final class DialogHolder {
    public static AlertDialog currentDialog;

    public static void dismissCurrent() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }
}
