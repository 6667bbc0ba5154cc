/*
 * Runnable that holds one deferred call, chosen by the constructor that built it. Mode 0 reports
 * an aborted capture sequence to a wrapper's callback. Mode 1 passes a code and a data object to a
 * member of a profile installer object.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final int code;

    public DispatchRunnable(androidx.profileinstaller.b installer, int code, Object data) {
        this.mode = 1;
        this.target = installer;
        this.argument = data;
        this.code = code;
    }

    /**
     * Mode 0 stores the session as the argument and the sequence id as the code, and run() hands
     * both back unchanged.
     */
    public DispatchRunnable(CaptureSessionCompat.CaptureCallbackWrapper wrapper, CameraCaptureSession cameraCaptureSession, int sequenceId) {
        this.mode = 0;
        this.target = wrapper;
        this.argument = cameraCaptureSession;
        this.code = sequenceId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CaptureSessionCompat.CaptureCallbackWrapper wrapper = (CaptureSessionCompat.CaptureCallbackWrapper) this.target;
                wrapper.callback.onCaptureSequenceAborted((CameraCaptureSession) this.argument, this.code);
                return;
            // Mode 1 is the only other value the two constructors set.
            default:
                ((androidx.profileinstaller.b) this.target).a_8.a(this.code, this.argument);
                return;
        }
    }
}
