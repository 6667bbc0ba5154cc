/*
 * Fans each CameraDevice state event out to a list of state callbacks, in the order the
 * constructor received them. CameraStateCallback instances are dropped when the list is built, so
 * they never receive events through this composite.
 */
package app.core;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraDevice.StateCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeStateCallback extends StateCallback {
  /**
   * Filled only by the constructor, so later changes to the caller's list are not seen here.
   */
  public final ArrayList<StateCallback> callbacks = new ArrayList<>();

  /**
   * A null list throws at iterator(). An empty list yields a composite whose events do nothing.
   */
  public CompositeStateCallback(List<StateCallback> list) {
    Iterator<StateCallback> iterator = list.iterator();

    while(iterator.hasNext()) {
      StateCallback callback = iterator.next();
      // Skips entries of this type, so any CameraStateCallback in the input is not notified.
      if (!(callback instanceof CameraStateCallback)) {
         this.callbacks.add(callback);
      }
    }

  }

  @Override
  public final void onClosed(CameraDevice device) {
    Iterator<StateCallback> iterator = this.callbacks.iterator();

    while(iterator.hasNext()) {
      iterator.next().onClosed(device);
    }
  }

  @Override
  public final void onDisconnected(CameraDevice device) {
    Iterator<StateCallback> iterator = this.callbacks.iterator();

    while(iterator.hasNext()) {
      iterator.next().onDisconnected(device);
    }
  }

  @Override
  public final void onError(CameraDevice device, int error) {
    Iterator<StateCallback> iterator = this.callbacks.iterator();

    // An exception thrown by one callback stops delivery to the callbacks after it.
    while(iterator.hasNext()) {
      iterator.next().onError(device, error);
    }
  }

  @Override
  public final void onOpened(CameraDevice device) {
    Iterator<StateCallback> iterator = this.callbacks.iterator();

    while(iterator.hasNext()) {
      iterator.next().onOpened(device);
    }
  }
}
