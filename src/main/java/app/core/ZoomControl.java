/*
 * Picks a zoom implementation for a camera and keeps it fed with capture results. The constructor
 * uses the API 30 zoom-ratio implementation when the device reports a CONTROL_ZOOM_RATIO_RANGE,
 * and the legacy one otherwise. It then seeds a zoom state from that implementation's minimum and
 * maximum and publishes a snapshot of it to observers. A listener registered with the camera
 * control passes every capture result to the chosen implementation.
 */
package app.core;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

public final class ZoomControl {
    public final CameraControl cameraControl;
    public final ZoomCallback zoomImpl;
    public final ZoomValues zoomState;
    public final ObserverList<ZoomStateSnapshot> zoomStateLiveData;
    public CameraControl.CaptureListener zoomCallback = new CameraControl.CaptureListener() {
        @Override
        public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
            ZoomControl.this.zoomImpl.onCaptureResult(totalCaptureResult);
            return false;
        }
    };
    public boolean enabled = false;

    public interface ZoomCallback {
        float getMaxZoom();

        float getMinZoom();

        void reset();

        void addRequestOptions(RequestConfig.Builder builder);

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

    }

    public ZoomControl(CameraControl cameraControl, CameraCharacteristicsReader cameraCharacteristicsReader) {
        Range<Float> range;
        this.cameraControl = cameraControl;
        boolean z = false;
        // The zoom ratio range key exists only from Android 11 (API 30), so older devices go
        // straight to the legacy implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                range = (Range) cameraCharacteristicsReader.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                Logger.truncateTag("ZoomControl");
                range = null;
            }
            if (range != null) {
                z = true;
            }
        }
        if (z) {
            this.zoomImpl = new ZoomImplApi30(cameraCharacteristicsReader);
        } else {
            this.zoomImpl = new ZoomImplLegacy(cameraCharacteristicsReader);
        }
        this.zoomState = new ZoomValues(this.zoomImpl.getMinZoom(), this.zoomImpl.getMaxZoom());
        this.zoomState.update();
        this.zoomStateLiveData = new ObserverList<>(ZoomStateFactory.convert(this.zoomState));
        // Registering last means capture results reach zoomImpl only after it and the zoom state
        // are in place.
        cameraControl.addCaptureResultListener(this.zoomCallback);
    }
}
