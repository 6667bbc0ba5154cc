/*
 * Wraps an image reader source and delegates every call to it, except that each acquired image is
 * rewrapped with the tag of the pending capture request. Acquiring an image uses up
 * pendingRequest, so a request has to be set before each image is taken. Listener registration
 * also goes to the wrapped source, after the listener is wrapped in ForwardingCallback together
 * with this proxy.
 */
package app.core;

import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ProcessingImageProxy implements ImageReaderSource {
    public final ImageReaderSource imageProxy;
    public PendingCaptureRequest pendingRequest;

    public ProcessingImageProxy(ImageReaderSource image) {
        this.imageProxy = image;
    }

    /**
     * A null image passes straight through and leaves pendingRequest untouched.
     */
    public final androidx.camera.core.c wrapWithPending(androidx.camera.core.c image) {
        if (image == null) {
            return null;
        }

        CommonUtils.checkState(this.pendingRequest != null, "Pending request should not be null");
        PendingCaptureRequest request = this.pendingRequest;
        // The tag bundle holds one entry: the request key mapped to the first of its values.
        // values must therefore hold at least one element.
        Pair pair = new Pair<>(request.key, request.values.get(0));
        ArrayMap map = new ArrayMap<>();
        map.put((String) pair.first, pair.second);
        ImageTags tagBundle = new ImageTags(map);
        // Clearing the request means it tags exactly one image.
        pendingRequest = null;
        // The new image gets a Size built from image.h() and image.g(), plus metadata pairing the
        // tag bundle with image.q().b().
        return new SettableImage(
            image,
            new Size(
                image.h(),
                image.g()
            ),
            new ImageMetadata(
                new TaggedImageInfo(
                    tagBundle,
                    image.q().b()
                )
            )
        );
    }

    @Override
    public final Surface getSurface() {
        return this.imageProxy.getSurface();
    }

    @Override
    public final void close() {
        this.imageProxy.close();
    }

    @Override
    public final androidx.camera.core.c acquireNextImage() {
        return this.wrapWithPending(imageProxy.acquireNextImage());
    }

    @Override
    public final androidx.camera.core.c acquireLatestImage() {
        return this.wrapWithPending(imageProxy.acquireLatestImage());
    }

    @Override
    public final void setOnImageAvailableListener(ImageReaderSource.AvailabilityListener listener, Executor executor) {
        imageProxy.setOnImageAvailableListener(new ForwardingCallback(this, listener), executor);
    }

    @Override
    public final int getWidth() {
        return this.imageProxy.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.imageProxy.getHeight();
    }

    @Override
    public final int getImageFormat() {
        return this.imageProxy.getImageFormat();
    }

    @Override
    public final int getMaxImages() {
        return this.imageProxy.getMaxImages();
    }

    @Override
    public final void discard() {
        this.imageProxy.discard();
    }
}
