package app.core;

import android.app.AlertDialog;
import android.content.Context;

import com.fenrebex.pipeline.cooperation.R;

public final class CommonUtils {

    /**
     * Before a request: with no network it toasts and returns false; otherwise it shows a loading
     * dialog with text (closed by DialogHolder.dismissCurrent) and returns true.
     */
    public static boolean showLoading(Context context, String text) {
        if (!NetworkChecker.isConnected()) {
            AppUtils.showToastResource(R.string.check_network);
            return false;
        }
        DialogHolder.dismissCurrent();
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).create();
        DialogHolder.currentDialog = dialog;
        dialog.show();
        return true;
    }
}
