/*
 * Maps any input to the same combined pending result, built from the base step and the source's
 * inner step.
 */
package app.core;

public final class FutureMapper implements AsyncTransform {
    public final CaptureChain.Step source;

    public FutureMapper(CaptureChain.Step source) {
        this.source = source;
    }

    @Override
    public final PendingResult apply(Object input) {
        // The input is ignored, and the combination runs on DirectRunner.instance.
        return CaptureChain.combine(CaptureChain.Step.base, source.inner, DirectRunner.instance);
    }
}
