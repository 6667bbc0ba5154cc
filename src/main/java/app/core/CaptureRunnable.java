/*
 * Captures the arguments of a lost-buffer event so the notification can be run later as a
 * Runnable. When run, it passes them unchanged to the callback reached through the forwarder.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureRunnable implements Runnable {
   public final CaptureCallbacks.Forwarder forwarder;
   public final CameraCaptureSession session;
   public final CaptureRequest request;
   public final Surface surface;
   public final long timestamp;

   public CaptureRunnable(CaptureCallbacks.Forwarder forwarder, CameraCaptureSession session, CaptureRequest request, Surface surface, long timestamp) {
      this.forwarder = forwarder;
      this.session = session;
      this.request = request;
      this.surface = surface;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      // The callback is read through the forwarder when the task runs, not when it is constructed.
      CaptureCallbackCompat.onBufferLost(this.forwarder.callback, this.session, this.request, this.surface, this.timestamp);
   }
}
