package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.hardware.camera2.CameraDevice;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs one of several deferred calls chosen by kind. For each kind, target and argument must have
 * the types that branch casts them to, or run throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind other than 0 to 7 falls to the default branch, so an unknown kind is treated as
        // a clipboard copy.
        switch (this.kind) {
            case 0: {
                ((EventDispatcher) target).dispatch((DispatchEvent) argument);
                break;
            }
            case 1: {
                CameraController self = (CameraController) target;
                String cameraId = (String) argument;
                Objects.requireNonNull(self);
                self.log("Use case " + cameraId + " INACTIVE");
                // The entry is removed before refresh so that the refresh already sees this use
                // case as gone.
                self.useCaseGroup.remove(cameraId);
                self.refresh();
                break;
            }
            case 2: {
                DeviceCallbacks.Relay self = (DeviceCallbacks.Relay) target;
                CameraDevice camera = (CameraDevice) argument;
                self.callback.onClosed(camera);
                break;
            }
            case 3: {
                androidx.camera.core.d self = (androidx.camera.core.d) target;
                ImageQueue.Listener callback = (ImageQueue.Listener) argument;
                // Throws NullPointerException before the listener runs, so a null source is never
                // reported.
                Objects.requireNonNull(self);
                callback.onAvailable(self);
                break;
            }
            case 4: {
                Notifier.Observer self = (Notifier.Observer) target;
                ChangeInfo info = (ChangeInfo) argument;
                Notifier.Defaults defaults = Notifier.defaults;
                self.onChanged(info);
                break;
            }
            case 5: {
                ImageProcessor self = (ImageProcessor) target;
                ImageProcessor.Input request = (ImageProcessor.Input) argument;
                Objects.requireNonNull(self);
                CaptureJob resultFuture = request.getJob();
                // Failures reach the job through notifyFailure instead of escaping the executor
                // thread. OutOfMemoryError and runtime exceptions are wrapped in
                // ThrowingException; other Errors still propagate.
                try {
                    if (request.getJob().outputTarget == null) {
                        androidx.camera.core.c result = self.processInMemory(request);
                        ScheduledExecutorService mainExecutor = AppUtils.getMainExecutor();
                        ((MainScheduledExecutor) mainExecutor).execute(new CallbackTask(resultFuture, result, 9));
                    } else {
                        self.saveToTarget(request);
                        throw null;
                    }
                } catch (ThrowingException e2) {
                    ImageProcessor.notifyFailure(resultFuture, e2);
                } catch (OutOfMemoryError e3) {
                    ImageProcessor.notifyFailure(resultFuture, new ThrowingException("Processing failed due to low memory.", e3));
                } catch (RuntimeException e4) {
                    ImageProcessor.notifyFailure(resultFuture, new ThrowingException("Processing failed.", e4));
                }
                break;
            }
            case 6: {
                StateHolder cameraInfo = (StateHolder) target;
                StateMachine.State state = (StateMachine.State) argument;
                StateMachine.Manager manager = cameraInfo.getStateManager();
                Objects.requireNonNull(manager);
                Objects.requireNonNull(state);
                manager.update();
                break;
            }
            case 7: {
                PhotoTranslateActivity self = (PhotoTranslateActivity) target;
                String errorMessage = (String) argument;
                // Cleared first so the flag is reset whichever branch follows.
                self.translating = false;
                // A message containing any of the three membership keywords also triggers the VIP
                // toast and prompt. Other messages are shown with a failure prefix.
                if (!errorMessage.contains("会员") && !errorMessage.contains("VIP") && !errorMessage.contains("激活")) {
                    self.adapter.showMessage("翻译失败: " + errorMessage);
                } else {
                    self.adapter.showMessage(errorMessage);
                    AppUtils.showToastResource(R.string.vip_required);
                    VipStatus.promptVip(self);
                }
                break;
            }
            default: {
                ServiceActivity self = (ServiceActivity) target;
                String appId = (String) argument;
                // Replaces the primary clip with appId as plain text.
                int defaultCode = ServiceActivity.DEFAULT_CODE;
                ((ClipboardManager) self.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("playerId", appId));
                break;
            }
        }
    }
}
