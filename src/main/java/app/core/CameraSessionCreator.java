/*
 * Opens a camera2 capture session on a non-null CameraDevice, using the SessionConfiguration
 * supplied by the session parameters.
 */
package app.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.Objects;

public final class CameraSessionCreator extends CaptureSessionCreator {
    public CameraSessionCreator(CameraDevice device) {
        super(Objects.requireNonNull(device), null);
    }

    @Override
    public final void createSession(SessionParams params) throws CameraFailure {
        // The config source must yield a SessionConfiguration: another type throws
        // ClassCastException, and null throws NullPointerException before the device is touched.
        SessionConfiguration config = (SessionConfiguration) params.configSource.getConfiguration();
        Objects.requireNonNull(config);
        try {
            this.device.createCaptureSession(config);
        } catch (CameraAccessException ex) {
            // CameraAccessException is rethrown as CameraFailure, so callers handle one failure
            // type.
            throw CameraFailure.fromException(ex);
        }
    }
}
