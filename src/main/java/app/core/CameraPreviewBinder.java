/*
 * For kind 18 this Runnable takes the camera provider from its future and binds a back-camera
 * preview into ProtractorActivity's PreviewView for the activity's lifecycle. Other kinds do
 * nothing.
 */
package app.core;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CameraPreviewBinder implements Runnable {
    // Selects which target's task runs
    public final int kind;
    public final Object target;
    public final Object future;

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.kind) {
            case 18: // ProtractorActivity camera provider ready: bind the preview
                ProtractorActivity protractorActivity = (ProtractorActivity) this.target;
                try {
                    // The future is held as Object, hence the unchecked cast; get() blocks the
                    // calling thread until the provider is available.
                    ProcessCameraProvider provider = ((Future<ProcessCameraProvider>) this.future).get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(protractorActivity.previewView.getSurfaceProvider());
                    // unbindAll first releases any earlier use cases, so running this again does
                    // not bind a second preview.
                    provider.unbindAll();
                    provider.bindToLifecycle(protractorActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview);
                } catch (ExecutionException | InterruptedException e) {
                    // On failure the stack trace is printed and no preview is bound.
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    public CameraPreviewBinder(Object target, Object future, int kind) {
        this.kind = kind;
        this.target = target;
        this.future = future;
    }
}
