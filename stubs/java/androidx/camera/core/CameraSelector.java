/*
 * Stand-in for CameraX's CameraSelector (androidx.camera:camera-core), which no registry serves:
 * it names the lens a use case is bound to.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    /**
     * Only the back-camera default is defined here; CameraX also has DEFAULT_FRONT_CAMERA and a
     * Builder.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    public final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
