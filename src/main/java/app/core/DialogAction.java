/*
 * Dismiss listener that runs one of two follow-ups for a dialog shown by an activity, chosen by
 * kind. Kind 2 treats the owner as a ProtractorActivity and asks for camera permission before
 * closing the dialog. Any other kind treats it as a CalculateActivity, closes the dialog and opens
 * the login screen. The caller must pair each kind with matching owner and dialog types.
 */
package app.core;

import android.Manifest;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

public final class DialogAction implements PipelineDialog.DismissListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;

    public DialogAction(Object owner, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        switch (this.kind) {
            default:
                // These casts are unchecked, so an owner or dialog of the wrong type for the kind
                // throws ClassCastException here.
                CalculateActivity calculateActivity = (CalculateActivity) this.owner;
                PipelineDialog pipelineDialog = (PipelineDialog) this.dialog;
                pipelineDialog.dismiss();
                calculateActivity.startActivity(new Intent(calculateActivity, LoginActivity.class));
                return;
            case 2:
                ProtractorActivity protractorActivity = (ProtractorActivity) this.owner;
                PipelineDialog cameraDialog = (PipelineDialog) this.dialog;
                // The answer comes back to the activity's onRequestPermissionsResult with request
                // code 1001.
                ActivityCompat.requestPermissions(protractorActivity, new String[]{Manifest.permission.CAMERA}, 1001);
                cameraDialog.dismiss();
                return;
        }
    }
}
