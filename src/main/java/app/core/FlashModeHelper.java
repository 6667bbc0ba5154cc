package app.core;

import android.hardware.camera2.CaptureRequest;

import java.util.List;

public final class FlashModeHelper {
    /**
     * Set once at construction; true only when a FlashQuirk is registered.
     */
    public final boolean flashSupported = QuirkRegistry.get(FlashQuirk.class) != null;

    /**
     * Rebuilds the config with the same template, stages and options, then appends
     * FLASH_MODE_OFF after the copied options.
     */
    public final CaptureConfig applyFlashOff(CaptureConfig config) {
        CaptureConfig.Builder builder = new CaptureConfig.Builder();
        builder.templateType = config.templateType;
        for (CaptureStage captureStage : config.getCaptureStages()) {
            builder.addCaptureStage(captureStage);
        }
        builder.addImplementationOptions(config.implementationOptions);
        StateBuffer flashOptions = StateBuffer.create();
        flashOptions.insert(CaptureRequestOptions.createOption(CaptureRequest.FLASH_MODE), CaptureRequest.FLASH_MODE_OFF);
        builder.addImplementationOptions(new CaptureRequestOptions(ModelFactory.createConfig(flashOptions)));
        return builder.build();
    }

    /**
     * True only with the quirk present, enabled set, and some request asking for
     * FLASH_MODE_TORCH; an empty list gives false.
     */
    public final boolean containsTorchRequest(List<CaptureRequest> list, boolean enabled) {
        if (this.flashSupported && enabled) {
            for (CaptureRequest captureRequest : list) {
                Integer flashMode = captureRequest.get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode.intValue() == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }
        return false;
    }
}
