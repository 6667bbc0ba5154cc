package app.core;

import java.util.Objects;

// Reports the wrapping queue as the source instead of the wrapped one.
public final class ForwardingCallback implements ImageQueue.Listener {
   public final ForwardingImageQueue target;
   public final ImageQueue.Listener callback;

   public ForwardingCallback(ForwardingImageQueue target, ImageQueue.Listener callback) {
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final void onAvailable(ImageQueue queue) {
      // Fails before notifying when the wrapper is null.
      Objects.requireNonNull(target);
      callback.onAvailable(target);
   }
}
