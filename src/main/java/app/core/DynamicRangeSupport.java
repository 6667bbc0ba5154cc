/*
 * Fallback range-profile implementation for when no DynamicRangeProfiles object exists. It returns
 * null for the profiles and reports SDR as the only supported range. A single shared
 * RangeProfilesWrapper wraps one instance for reuse.
 */
package app.core;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * 没有 {@link DynamicRangeProfiles} 时的默认实现，只支持 {@link DynamicRange#SDR}。
 **/
public final class DynamicRangeSupport implements RangeProfilesWrapper.Impl {

    public static final RangeProfilesWrapper sharedProfiles = new RangeProfilesWrapper(new DynamicRangeSupport());

    /**
     * A one-element set that both getters return.
     */
    public static final Set<DynamicRange> supportedRanges =
            Collections.singleton(DynamicRange.SDR);

    @Override
    public DynamicRangeProfiles getDynamicRangeProfiles() {
        return null;
    }

    @Override
    public Set<DynamicRange> getSupportedRanges() {
        return supportedRanges;
    }

    @Override
    public Set<DynamicRange> getSupportedRangesFor(@NonNull DynamicRange dynamicRange) {
        // Any range other than SDR throws through checkArgument; SDR returns the same one-element
        // set.
        CommonUtils.checkArgument(DynamicRange.SDR.equals(dynamicRange),
            "DynamicRange is not supported: " + dynamicRange);
        return supportedRanges;
    }
}
