package app.core;

import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;

import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;

import java.util.Collections;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.tools.shell.Global;

/**
 * One class for many callback interfaces. attachCompleter picks the target's type by kind, while
 * each other method casts the target to a fixed type. An instance therefore only works through the
 * interface that matches its target.
 */
public final class CallbackHandler implements FutureAdapter.Resolver, TaskRegistry.Callback, Function, SwipeRefreshLayout.h, EventSource.Listener, ItemSource.ItemListener, Action, ContextAction {
    public final int kind;
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Loads the next page of 20 results for the current query, or ends the refresh when there is no adapter yet.
    @Override
    public final void a() {
        TranslateActivity translateActivity = (TranslateActivity) this.target;
        if (!TextUtils.isEmpty(translateActivity.searchView.getQuery().toString())) {
            TranslateAdapter adapter = translateActivity.adapter;
            if (adapter != null) {
                // Page number is the loaded count / 20 + 1; with 40 items loaded, page 3 is
                // requested. An empty query does nothing.
                translateActivity.fetchTranslations((adapter.getItemCount() / 20) + 1, translateActivity.searchView.getQuery().toString());
            } else {
                translateActivity.refreshLayout.h();
            }
        }
    }

    @Override
    public final Object attachCompleter(FutureAdapter.SingleEmitter completer) {
        switch (this.kind) {
            case 0:
                CaptureControl control = (CaptureControl) this.target;
                // Kind 0 hands the completer to the control's executor, so the update runs there,
                // not on the caller's thread.
                control.executor.execute(new ControlRunnable(control, completer, 1));
                return "updateSessionConfigAsync";
            case 1:
            // Kinds 1, 3 and any unknown kind keep the completer on the SurfaceOutputImpl, to be
            // completed from there.
            case 3:
            default:
                ((SurfaceOutputImpl) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 2:
                CapturePipeline.AePreCaptureTask task = (CapturePipeline.AePreCaptureTask) this.target;
                CameraControlImpl camera2CameraImpl = task.owner.camera;
                // An inactive camera fails the future at once. Otherwise one request with the AE
                // precapture trigger set to start is submitted, and its callback settles the
                // completer.
                if (!camera2CameraImpl.active) {
                    completer.setException(new CameraControlException("Camera is not active."));
                } else {
                    CaptureConfig.Builder builder = new CaptureConfig.Builder();
                    builder.template = camera2CameraImpl.template;
                    builder.triggerEnabled = true;
                    StateBuffer options = StateBuffer.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    options.put(CaptureOptions.optionFor(key), 1);
                    builder.setOptions(new CaptureOptions(ModelFactory.from(options)));
                    builder.addCallback(new PreCaptureCallback(completer));
                    camera2CameraImpl.session.submitRequests(Collections.singletonList(builder.build()));
                }
                // Marked done in both branches, including the failure one.
                task.holder.done = true;
                return "AePreCapture";
            case 4:
                ((CaptureRequestTask) this.target).completer = completer;
                return "RequestCompleteFuture";
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The Void result is ignored; completion alone moves the preview to STREAMING.
        androidx.camera.view.a previewState = (androidx.camera.view.a) this.target;
        Void value = (Void) obj;
        previewState.a(PreviewView.StreamState.STREAMING);
        return null;
    }

    @Override
    public final Object run(Context context) {
        return Global.a((Global) this.target, context);
    }
}
