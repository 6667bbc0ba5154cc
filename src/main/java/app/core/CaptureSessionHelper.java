/*
 * Tracks a one-shot completion around camera captures and opens sessions once every surface is
 * ready. The captureCallback completes the pending completer when a capture starts, or cancels it
 * when the sequence is aborted. It clears the completer in both cases, so each one is resolved at
 * most once. initFuture is built through FutureAdapter only when the camera quirks include
 * CaptureQuirk; otherwise it is already complete with null.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaptureSessionHelper {

    public final boolean supported;
    public final AsyncFuture<Void> initFuture;
    public final Object lock = new Object();
    public SingleEmitter<Void> completer;
    public boolean closed;
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            // The completer is read into a local, completed, then cleared, so a later start event
            // sees null and does nothing.
            SingleEmitter<Void> singleEmitter = completer;
            if (singleEmitter != null) {
                singleEmitter.complete(null);
                completer = null;
            }
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            SingleEmitter<Void> singleEmitter = completer;
            if (singleEmitter != null) {
                singleEmitter.attempted = true;
                FutureAdapter.ResultFuture<Void> future = singleEmitter.future;
                // release() runs only when cancel succeeds, which a Future refuses once it has
                // already completed.
                if (future != null && future.delegate.cancel(true)) {
                    singleEmitter.release();
                }
                completer = null;
            }
        }
    };

    public CaptureSessionHelper(CameraQuirks quirks) {
        this.supported = quirks.hasQuirk(CaptureQuirk.class);
        if (supported) {
            this.initFuture = FutureAdapter.create(new FileShareUtils(this, 1));
        } else {
            // Without the quirk there is nothing to wait for, so an already-completed future is
            // stored.
            this.initFuture = FutureUtils.immediateFuture(null);
        }
    }

    public AsyncFuture<Void> openSessions(CameraDevice device, SessionParams params, List<CaptureConfig> configs, List<SurfaceProvider> surfaceProviders, SessionCallback callback) {
        ArrayList surfaceFutures = new ArrayList();
        Iterator providers = surfaceProviders.iterator();

        while(providers.hasNext()) {
            SurfaceProvider provider = (SurfaceProvider)providers.next();
            surfaceFutures.add(provider.getSurface());
        }

        // The surface futures are collected in provider order. SessionOpenTask runs on the
        // background executor with the device, params, configs and callback only after the
        // combined future completes.
        FutureChain chained = FutureChain.from(FutureUtils.allAsList(surfaceFutures));
        return chained.transform(new SessionOpenTask(callback, device, params, configs), AppUtils.getBackgroundExecutor());
    }

    public interface SessionCallback {
    }
}
