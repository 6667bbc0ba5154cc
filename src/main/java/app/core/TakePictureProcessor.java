/*
 * Handles a still capture by passing one capture config's quality and rotation to the host
 * pipeline's request sender. The pipeline is read from the callback's host on each call. A capture
 * made before the pipeline exists gets a failed future, not a thrown exception. The single result
 * is wrapped in a list future for the caller.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TakePictureProcessor extends ProcessorBase {
    public final CaptureProcessorHost.ImageCaptureCallback callback;

    public TakePictureProcessor(CameraSession cameraSession, CaptureProcessorHost.ImageCaptureCallback imageCaptureCallback) {
        super(cameraSession);
        this.callback = imageCaptureCallback;
    }

    @Override
    public final AsyncFuture<List<Void>> process(List<CaptureConfig> list, int sessionState, int reprocessing) {
        // A request with zero or several configs is rejected before any option is read.
        CommonUtils.checkArgument(list.size() == 1, "Only support one capture config.");
        CaptureProcessorHost.ImageCaptureCallback captureCallback = this.callback;
        // Quality falls back to 100 and rotation to 0 when the config leaves them unset.
        Integer quality = list.get(0).options.getOption(CaptureConfig.KEY_QUALITY, 100);
        Objects.requireNonNull(quality);
        int qualityValue = quality;
        Integer rotationDegree = list.get(0).options.getOption(CaptureConfig.KEY_ROTATION, 0);
        Objects.requireNonNull(rotationDegree);
        int rotationValue = rotationDegree;
        // This cast chain assumes the callback is a CallbackHolder whose host is a
        // CaptureProcessorHost.
        CaptureRequestPipeline pipeline = ((CaptureProcessorHost) ((CallbackHolder) captureCallback).host).pipeline;
        AsyncFuture<Void> capture = pipeline != null ? pipeline.requestSender.capture(qualityValue, rotationValue) : new FutureFactory.FailedFuture<>(new Exception("Failed to take picture: pipeline is not ready."));
        return FutureUtils.successfulAsList(Collections.singletonList(capture));
    }
}
