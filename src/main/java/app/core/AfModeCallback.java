/*
 * Checks capture results against an expected autofocus mode. On the first result that matches
 * after the session update marked by the stored timestamp, it completes the focus controller's
 * pending emitter and clears it.
 */
package app.core;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

public final class AfModeCallback implements CaptureControl.ResultListener {
    public final FocusController focusController;
    public final int afMode;
    public final long timestamp;

    public AfModeCallback(FocusController focusController, int afMode, long timestamp) {
        this.focusController = focusController;
        this.afMode = afMode;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean matchesAfMode(TotalCaptureResult totalCaptureResult) {
        Objects.requireNonNull(focusController);
        // Both conditions must hold, so a result with the right AF mode that isSessionUpdated
        // rejects for this timestamp still returns false.
        boolean matched = totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode && CaptureControl.isSessionUpdated(totalCaptureResult, timestamp);
        if (matched) {
            FutureAdapter.SingleEmitter<Void> singleEmitter = focusController.captureCompleter;
            if (singleEmitter != null) {
                singleEmitter.complete(null);
                // Clearing the field after completing means a later matching result finds null and
                // does not complete the same emitter again.
                focusController.captureCompleter = null;
            }
        }
        return matched;
    }
}
