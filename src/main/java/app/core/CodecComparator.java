/*
 * Orders capture session outputs by the container class of their format. Outputs whose container
 * is PreviewUseCase sort first with priority 0, MediaCodec outputs sort last with priority 2, and
 * any other class sits in between with priority 1.
 */
package app.core;

import android.media.MediaCodec;

import androidx.annotation.NonNull;

import java.util.Comparator;

import lombok.RequiredArgsConstructor;

/**
 * 按容器类排序输出：{@link PreviewUseCase} 在前，{@link MediaCodec} 在后，其余居中。
 */
@RequiredArgsConstructor
public final class CodecComparator implements Comparator<CaptureSessionSpec.OutputSpec> {

    public final ClassPresenceCheck codecOrder;

    /**
     * 按容器类的优先级比较两个 {@link CaptureSessionSpec.OutputSpec}。
     *
     * @param info0 第一个输出。
     * @param info1 第二个输出。
     * @return 小于 0 表示第一个排在前面；大于 0 则相反；0 表示两者排序不分先后。
     */
    @Override
    public int compare(CaptureSessionSpec.OutputSpec info0, CaptureSessionSpec.OutputSpec info1) {
        // Priorities range from 0 to 2, so the difference stays within -2..2 and cannot overflow.
        // For example, a MediaCodec output against a preview output gives 2 - 0 = 2, which places
        // the codec output after.
        return getCodecPriority(info0.getFormat()) - getCodecPriority(info1.getFormat());
    }

    private int getCodecPriority(@NonNull Format format) {
        Class<?> codecClass = format.containerClass;
        // Classes are compared by identity, so a subclass of MediaCodec gets the default priority
        // 1.
        if (codecClass == MediaCodec.class) {
            return 2;
        } else if (codecClass == PreviewUseCase.class) {
            return 0;
        }
        return 1;
    }
}
