/*
 * Stand-in for CameraX's Preview use case (androidx.camera:camera-core), which no registry
 * serves: it only keeps the surface provider it is given; with no camera no frame is sent.
 */
package androidx.camera.core;

public final class Preview {
    private SurfaceProvider surfaceProvider;

    /**
     * Empty here; in CameraX this interface declares onSurfaceRequested, through which a bound
     * Preview asks for a surface.
     */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
