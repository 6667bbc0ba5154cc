/*
 * Wraps one CameraCharacteristics object, set at construction and never reassigned, for other code
 * to read.
 */
package app.core;

import android.hardware.camera2.CameraCharacteristics;

public class CameraInfo {
    public final CameraCharacteristics characteristics;

    public CameraInfo(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }
}
