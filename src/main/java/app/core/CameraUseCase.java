/*
 * Base class for one camera use case: it keeps layered configuration, the camera it is attached
 * to, and per-stream state such as the output spec, crop rect and sensor matrix. attachCamera
 * stores the camera under cameraLock and registers it as a state listener. It then merges the
 * default, consumer and extended configs through mergeConfigs, newBuilder and buildConfig into
 * currentConfig, and runs the afterAttach callback and onAttached. detachCamera undoes this in
 * reverse and drops back to defaultConfig. activate pushes state changes to the registered
 * listeners through notifyState; subclasses supply the default config, the builder, supported
 * modes and the lifecycle hooks.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class CameraUseCase {

    // 用例状态回调接口
    public interface UseCaseStateListener {
        void onUseCaseReset(CameraUseCase useCase);

        void onUseCaseActive(CameraUseCase useCase);

        void onUseCaseInactive(CameraUseCase useCase);
    }

    // 用例生命周期回调接口
    public interface UseCaseLifecycleCallback {
        void afterAttach();

        void beforeDetach();
    }

    /**
     * Raw set whose elements are cast to UseCaseStateListener when iterated, so anything added
     * must implement it. attachCamera adds the CameraHandle here, and adding the same camera twice
     * leaves a single entry.
     */
    public final HashSet listeners = new HashSet<>();
    public final Object cameraLock = new Object();
    /**
     * Written only inside cameraLock, and read through getAttachedCamera and getCameraState under
     * the same lock.
     */
    @GuardedBy("cameraLock")
    public CameraHandle attachedCamera;
    /**
     * Starts at 2 and is set to 1 by activate. notifyState maps it through StateOrdinals.indexOf
     * and does not read it directly.
     */
    public int state = 2;
    public OutputSpec streamSpec;
    public Matrix sensorMatrix = new Matrix();
    public Rect cropRect;
    public EntryRegistry cameraConfig = EntryRegistry.create();
    /**
     * Set once by the constructor; detachCamera restores currentConfig to this value.
     */
    public UseCaseOptions<?> defaultConfig;
    @NonNull
    public UseCaseOptions<?> currentConfig;
    /**
     * The raw consumer and extended inputs of the last attach, kept alongside the merged result
     * and cleared on detach.
     */
    public UseCaseOptions<?> attachedConfig;
    public UseCaseOptions<?> secondaryConfig;
    public CaptureSessionData sessionData;

    public CameraUseCase(UseCaseOptions<?> defaultConfig) {
        this.defaultConfig = defaultConfig;
        currentConfig = defaultConfig;
    }

    /**
     * Index 0 sends onUseCaseInactive and index 1 sends onUseCaseActive to every listener; any
     * other index notifies no one. A listener must not add to or remove from listeners during the
     * callback, since the HashSet iterator is live.
     */
    public final void notifyState() {
        int internalState = StateOrdinals.indexOf(state);
        if (internalState == 0) {
            Iterator<CameraUseCase.UseCaseStateListener> inactiveIterator = ((HashSet<CameraUseCase.UseCaseStateListener>) listeners).iterator();
            while (inactiveIterator.hasNext()) {
                CameraUseCase.UseCaseStateListener listener = inactiveIterator.next();
                listener.onUseCaseInactive(this);
            }
        } else if (internalState == 1) {
            Iterator<CameraUseCase.UseCaseStateListener> activeIterator = ((HashSet<CameraUseCase.UseCaseStateListener>) listeners).iterator();
            while (activeIterator.hasNext()) {
                CameraUseCase.UseCaseStateListener listener = activeIterator.next();
                listener.onUseCaseActive(this);
            }
        }
    }

    /**
     * Sends onUseCaseReset to every listener whatever the current state is.
     */
    public final void notifyReset() {
        for (UseCaseStateListener listener : (HashSet<UseCaseStateListener>) listeners) {
            listener.onUseCaseReset(this);
        }
    }

    public abstract UseCaseOptions<?> getDefaultConfig(boolean applyDefaults, ConfigFactory factory);

    public final String getName() {
        // Falls back to a per-instance name built from hashCode when the config has no target
        // name. requireNonNull then throws if getTargetName still returned null.
        String name = currentConfig.getTargetName("<UnknownUseCase-" + hashCode() + ">");
        Objects.requireNonNull(name);
        return name;
    }

    public abstract UseCaseOptions.Builder<?, ?, ?> newBuilder(OptionBundle options);

    /**
     * Builds the merged config for a given camera. It starts from the extended options, or from an
     * empty buffer, and removes sizing options that would clash with defaultConfig. Next it merges
     * every default option and then every consumer option except the target class. It settles
     * target size against aspect ratio, flags an active size selector, and finally hands the
     * buffer to newBuilder and buildConfig.
     */
    public final UseCaseOptions<?> mergeConfigs(CameraDetails cameraInfo,
                                                @Nullable
                                                UseCaseOptions<?> consumerConfig,
                                                @Nullable
                                                UseCaseOptions<?> extendedConfig) {
        StateBuffer buffer;
        if (extendedConfig != null) {
            buffer = StateBuffer.from(extendedConfig);
            // The target class is stripped from the extended input here and skipped from the
            // consumer input below, so only defaultConfig can supply it.
            buffer.removeOption(TargetOptions.OPTION_TARGET_CLASS);
        } else {
            buffer = StateBuffer.create();
        }

        // When the defaults size by aspect ratio or target size, a size selector carried in from
        // the extended config is dropped. For example, an extended selector combined with a
        // default target size leaves no selector in the buffer at this point.
        if (defaultConfig.containsOption(ImageOutputOptions.OPTION_ASPECT_RATIO)
                || defaultConfig.containsOption(ImageOutputOptions.OPTION_TARGET_SIZE)) {
            OptionKey targetDimensionKey = ImageOutputOptions.OPTION_SIZE_SELECTOR;
            if (buffer.containsOption(targetDimensionKey)) {
                buffer.removeOption(targetDimensionKey);
            }
        }

        OptionKey targetDimensionKey = ImageOutputOptions.OPTION_SIZE_SELECTOR;
        if (defaultConfig.containsOption(targetDimensionKey)) {
            OptionKey maxSizeKey = ImageOutputOptions.OPTION_MAX_SIZE;
            // A max size from the extended config is dropped only when the default size selector
            // has a non-null strategy.
            if (buffer.containsOption(maxSizeKey)
                    && ((SizeSelector) defaultConfig.retrieveOption(targetDimensionKey)).strategy != null) {
                buffer.removeOption(maxSizeKey);
            }
        }

        for (OptionBundle.Option defaultOption : defaultConfig.listOptions()) {
            OptionBundle.mergeOption(buffer, buffer, defaultConfig, defaultOption);
        }

        // 读入消费配置中存在的配置
        if (consumerConfig != null) {
            for (OptionBundle.Option consumerOption : consumerConfig.listOptions()) {
                if (consumerOption.getId().equals(TargetOptions.OPTION_TARGET_CLASS.id)) {
                    continue;
                }
                OptionBundle.mergeOption(buffer, buffer, consumerConfig, consumerOption);
            }
        }

        // Target size and aspect ratio never both survive: if the merged options contain both, the
        // aspect ratio is removed.
        if (buffer.containsOption(ImageOutputOptions.OPTION_TARGET_SIZE)) {
            OptionKey aspectRatioKey = ImageOutputOptions.OPTION_ASPECT_RATIO;
            if (buffer.containsOption(aspectRatioKey)) {
                buffer.removeOption(aspectRatioKey);
            }
        }

        targetDimensionKey = ImageOutputOptions.OPTION_SIZE_SELECTOR;
        // Only a selector whose mode is not 0 sets OPTION_SELECTOR_ENABLED. The option is not
        // written at all otherwise.
        if (buffer.containsOption(targetDimensionKey) && ((SizeSelector) buffer.retrieveOption(targetDimensionKey)).mode != 0) {
            buffer.insertOption(UseCaseOptions.OPTION_SELECTOR_ENABLED, Boolean.TRUE);
        }

        return buildConfig(cameraInfo, newBuilder(buffer));
    }

    /**
     * Hook for subclasses to adjust the merged builder using the camera's details; the base
     * version builds it unchanged.
     */
    public UseCaseOptions<?> buildConfig(CameraDetails cameraInfo, UseCaseOptions.Builder<?, ?, ?> builderTemplate) {
        return builderTemplate.build();
    }

    public final void setCameraConfig(@NonNull EntryRegistry cameraConfig) {
        this.cameraConfig = cameraConfig;
        // Entries that already have an owner keep it; the rest are assigned the runtime subclass
        // of this use case.
        for (ConfigEntry entry : cameraConfig.getEntries()) {
            if (entry.ownerClass == null) {
                entry.ownerClass = getClass();
            }
        }
    }

    public void setSensorMatrix(Matrix matrix) {
        // Takes a copy, so later changes to the caller's matrix do not reach this use case.
        sensorMatrix = new Matrix(matrix);
    }

    @SuppressLint("WrongConstant")
    public final void attachCamera(CameraHandle camera, @Nullable UseCaseOptions<?> consumerConfig, @Nullable UseCaseOptions<?> extendedConfig) {
        // The camera field and the listener registration change together under the lock. The
        // config fields below are assigned outside it.
        synchronized (cameraLock) {
            attachedCamera = camera;
            listeners.add(camera);
        }
        attachedConfig = consumerConfig;
        secondaryConfig = extendedConfig;
        // currentConfig is replaced before the callback and onAttached run, so both see the merged
        // config.
        currentConfig = mergeConfigs(camera.getCameraInfo(), this.attachedConfig, secondaryConfig);
        CameraUseCase.UseCaseLifecycleCallback callback = currentConfig.getLifecycleCallback();
        if (callback != null) {
            camera.getCameraInfo();
            callback.afterAttach();
        }
        onAttached();
    }

    public final void detachCamera(CameraHandle camera) {
        // onStateReset and the beforeDetach callback run first, while currentConfig is still the
        // merged config. Resetting it first would mean reading the callback from defaultConfig
        // instead.
        onStateReset();

        UseCaseLifecycleCallback callback = currentConfig.getLifecycleCallback();
        if (callback != null) {
            callback.beforeDetach();
        }
        synchronized (cameraLock) {
            // The passed camera is checked against the attached one under the lock before the
            // listener is removed and the field cleared.
            CommonUtils.checkArgument(camera == attachedCamera);
            listeners.remove(attachedCamera);
            attachedCamera = null;
        }
        streamSpec = null;
        cropRect = null;
        currentConfig = defaultConfig;
        attachedConfig = null;
        secondaryConfig = null;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /**
     * Requires a stream spec, otherwise it throws. It returns a new spec with the implementation
     * options replaced and does not store it in streamSpec.
     */
    public OutputSpec updateOptions(@NonNull OptionBundle options) {
        OutputSpec streamSpec = this.streamSpec;
        if (streamSpec == null) {
            throw new UnsupportedOperationException("Attempt to update the implementation options for a use case without attached stream specifications.");
        }
        OutputSpecImpl.Builder builder = (OutputSpecImpl.Builder) streamSpec.toBuilder();
        builder.implementationOptions = options;
        return builder.build();
    }

    public final void activate() {
        // Only changes state and notifies listeners; onActive is not called here.
        state = 1;
        notifyState();
    }

    public void onActive() {
    }

    public void onInactive() {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onStateReset() {
    }

    public Set<Integer> getSupportedModes() {
        return Collections.emptySet();
    }

    /**
     * True when all bits of at least one supported mode are set in flags. With supported modes {1,
     * 4}, flags 5 matches on 1; flags 2 matches neither, because 2&1 and 2&4 are both 0. With the
     * default empty set the result is always false, while a supported mode of 0 would match any
     * flags.
     */
    public final boolean supportsFlags(int flags) {
        Set<Integer> supportedModes = getSupportedModes();
        Iterator<Integer> iter = supportedModes.iterator();
        boolean supported = false;
        while (iter.hasNext()) {// 查找相应的模式
            int flag = iter.next();
            if ((flags & flag) == flag) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public OutputSpec updateSuggestedResolution(@NonNull OutputSpec streamSpec) {
        return streamSpec;
    }

    public int getRelativeRotation(@NonNull CameraHandle cameraInternal, boolean isOpposingFacing) {
        // Requires currentConfig to be an ImageOutputOptions, since it is cast to read the target
        // rotation.
        int rotation = cameraInternal.getCameraInfo().getSensorRotation(((ImageOutputOptions) currentConfig).getTargetRotation());
        boolean invert;
        // The sign is flipped only when the camera reports no transform and the caller passes
        // isOpposingFacing. For a sensor rotation of 90 the result is then
        // Rotations.normalize(-90).
        if (cameraInternal.hasTransform()) {
            invert = false;
        } else {
            invert = isOpposingFacing;
        }

        if (invert) {
            rotation = Rotations.normalize(-rotation);
        }

        return rotation;
    }

    public final int getRotation() {
        return currentConfig.getRotation();
    }

    public final String getCameraId() {
        CameraHandle camera = getAttachedCamera();
        // Requires an attached camera; the failure message names this use case.
        CommonUtils.checkNotNull(camera, "No camera attached to use case: " + this);
        return camera.getCameraInfo().getCameraId();
    }

    public final CameraHandle getAttachedCamera() {
        synchronized (cameraLock) {
            return attachedCamera;
        }
    }

    public final CameraStatus getCameraState() {
        synchronized (cameraLock) {
            // The null check and getStatus run under one lock hold, so detachCamera cannot clear
            // the camera between them.
            if (attachedCamera == null) {
                return CameraStatus.DEFAULT;
            }
            return attachedCamera.getStatus();
        }
    }

    public final boolean isAttachedToCamera(String cameraId) {
        if (getAttachedCamera() == null) {
            return false;
        }
        return Objects.equals(cameraId, getCameraId());
    }

    @Nullable
    public final Size getAttachedResolution() {
        OutputSpec streamSpec = this.streamSpec;
        // Null before a stream spec is set and after detachCamera clears it.
        return streamSpec != null ? streamSpec.getResolution() : null;
    }

    public final boolean isMirrored(CameraHandle camera) {
        boolean mirrored;
        int mirrorMode = ((ImageOutputOptions) currentConfig).getMirrorMode();

        // Mode 0 never mirrors, mode 1 always mirrors, and mode 2 mirrors only a front-facing
        // camera. Any other value raises an AssertionError.
        if (mirrorMode != 0) {
            if (mirrorMode != 1) {
                if (mirrorMode != 2) {
                    throw new AssertionError("Unknown mirrorMode: " + mirrorMode);
                }

                mirrored = camera.isFrontFacing();
            } else {
                mirrored = true;
            }
        } else {
            mirrored = false;
        }

        return mirrored;
    }
}
