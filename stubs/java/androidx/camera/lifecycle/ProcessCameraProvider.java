/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), which no
 * registry serves. A camera is a device and is not rebuilt here: the provider is ready at once,
 * and use cases bound to it receive no picture.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public void unbindAll() {
    }

    /**
     * Returns nothing and never fails; CameraX returns the bound Camera and throws
     * IllegalArgumentException when no camera fits the selector.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview... useCases) {
    }
}
