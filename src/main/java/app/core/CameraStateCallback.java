/*
 * Camera2 device state callback that receives the open, close, disconnect and error notifications
 * and ignores all of them.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {
  @Override
  public final void onOpened(CameraDevice camera) { }

  @Override
  public final void onClosed(CameraDevice camera) { }

  @Override
  public final void onDisconnected(CameraDevice camera) { }

  @Override
  public final void onError(CameraDevice camera, int error) { }
}
