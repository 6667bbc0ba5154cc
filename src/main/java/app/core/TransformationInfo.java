/*
 * Holds six transform values in final fields: a crop Rect, two rotation ints, a camera-transform
 * flag, a sensor-to-buffer Matrix and a mirroring flag. It implements the BaseTransformInfo
 * getters by returning these fields. equals and hashCode use all six values.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.Objects;

public final class TransformationInfo extends FutureFailures.BaseTransformInfo {
    public final Rect cropRect;
    public final boolean hasCameraTransform;
    public final boolean mirroring;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;
    public final int targetRotation;

    public TransformationInfo(Rect rect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix matrix, boolean mirroring) {
        // A null rect or matrix fails here with a NullPointerException naming the getter, so
        // equals and hashCode can dereference both without checks.
        this.cropRect = Objects.requireNonNull(rect, "Null getCropRect");
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.hasCameraTransform = hasCameraTransform;
        this.sensorToBufferTransform = Objects.requireNonNull(matrix, "Null getSensorToBufferTransform");
        this.mirroring = mirroring;
    }

    @Override
    public Rect getCropRect() {
        return this.cropRect;
    }

    @Override
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public int getTargetRotation() {
        return this.targetRotation;
    }

    @Override
    public boolean hasCameraTransform() {
        return this.hasCameraTransform;
    }

    @Override
    public Matrix getSensorToBufferTransform() {
        return this.sensorToBufferTransform;
    }

    @Override
    public boolean getMirroring() {
        return this.mirroring;
    }

    public String toString() {
        StringBuilder builder = StringBuilderFactory.newBuilder("TransformationInfo{getCropRect=");
        builder.append(this.cropRect);
        builder.append(", getRotationDegrees=");
        builder.append(this.rotationDegrees);
        builder.append(", getTargetRotation=");
        builder.append(this.targetRotation);
        builder.append(", hasCameraTransform=");
        builder.append(this.hasCameraTransform);
        builder.append(", getSensorToBufferTransform=");
        builder.append(this.sensorToBufferTransform);
        builder.append(", getMirroring=");
        builder.append(this.mirroring);
        builder.append("}");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BaseTransformInfo can equal this one, not only a TransformationInfo, because the
        // comparison reads the other object's values through its getters.
        if (!(obj instanceof FutureFailures.BaseTransformInfo)) {
            return false;
        }
        FutureFailures.BaseTransformInfo baseTransformationInfo = (FutureFailures.BaseTransformInfo) obj;
        // Rect and Matrix are compared with their equals methods, and the ints and booleans with
        // !=; the first mismatch returns false.
        if (!this.cropRect.equals(baseTransformationInfo.getCropRect()) || this.rotationDegrees != baseTransformationInfo.getRotationDegrees() || this.targetRotation != baseTransformationInfo.getTargetRotation() || this.hasCameraTransform != baseTransformationInfo.hasCameraTransform() || !this.sensorToBufferTransform.equals(baseTransformationInfo.getSensorToBufferTransform()) || this.mirroring != baseTransformationInfo.getMirroring()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the crop rect hash XOR 1000003, then for each further field multiplies by
        // 1000003 and XORs that field in. Booleans enter as 1231 for true and 1237 for false, the
        // values Boolean.hashCode uses, and int overflow wraps.
        return ((((((((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation) * 1000003) ^ (this.hasCameraTransform ? 1231 : 1237)) * 1000003) ^ this.sensorToBufferTransform.hashCode()) * 1000003) ^ (!this.mirroring ? 1237 : 1231);
    }
}
