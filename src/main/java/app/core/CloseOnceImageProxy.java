/*
 * Passes close() on to the superclass at most once; the atomic getAndSet means repeated or
 * concurrent calls after the first do nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceImageProxy extends androidx.camera.core.b {
  public final AtomicBoolean closed = new AtomicBoolean(false);

  public CloseOnceImageProxy(androidx.camera.core.c image) {
    super(image);
  }

  @Override
  public final void close() {
    if (!closed.getAndSet(true)) {
      super.close();
    }
  }
}
