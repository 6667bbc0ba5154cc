/*
 * Creates a camera2 capture session on the wrapped CameraDevice. It checks preconditions first,
 * then builds a state callback wrapper from the caller's executor and callback. It takes the
 * Handler from the holder passed at construction and picks one of three device creation calls from
 * the session parameters. Camera access failures are rethrown as the compat exception type.
 */
package app.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import java.util.List;
import java.util.Objects;

public class CaptureSessionCreator extends CaptureSessionCreatorBase {
    public CaptureSessionCreator(CameraDevice cameraDevice, Object handlerHolder) {
        super(cameraDevice, handlerHolder);
    }

    // Creates a reprocessable, high-speed or regular session depending on the parameters.
    @Override
    public void createCaptureSession(SessionParams params) throws CameraAccessCompatException {
        // This check runs first, so anything it rejects fails before any session creation call
        // reaches the device.
        CameraDeviceCompatBase.checkPreconditions(this.device, params);
        CaptureSessionCompat.StateCallbackWrapper callback = new CaptureSessionCompat.StateCallbackWrapper(params.getExecutor(), params.getStateCallback());
        List<OutputConfig> outputs = params.getOutputConfigurations();
        // A null holder throws NullPointerException here. A holder of any other type throws
        // ClassCastException from the cast.
        Objects.requireNonNull((CameraDeviceCompatBase.HandlerHolder) this.handler);
        Handler handler = ((CameraDeviceCompatBase.HandlerHolder) this.handler).handler;
        InputConfig inputConfig = params.getInputConfiguration();
        try {
            // An input configuration takes priority: it always produces a reprocessable session,
            // whatever the session type is.
            if (inputConfig != null) {
                InputConfiguration configuration = (InputConfiguration) inputConfig.unwrap();
                Objects.requireNonNull(configuration);
                this.device.createReprocessableCaptureSessionByConfigurations(configuration, SessionParams.toOutputConfigurations(outputs), callback, handler);
            } else if (params.getSessionType() == 1) {
                // Session type 1 uses the constrained high-speed call. That call takes plain
                // surfaces, so the output configurations are unpacked into their surfaces first.
                this.device.createConstrainedHighSpeedCaptureSession(CameraDeviceCompatBase.unpackSurfaces(outputs), callback, handler);
            } else {
                this.device.createCaptureSessionByOutputConfigurations(SessionParams.toOutputConfigurations(outputs), callback, handler);
            }
        } catch (CameraAccessException e) {
            // Only CameraAccessException is converted. Runtime exceptions thrown by the device
            // calls pass through unchanged.
            throw CameraAccessCompatException.from(e);
        }
    }
}
