package app.core;

import android.content.Intent;

import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.ProtractorActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * kind selects the types owner and dialog must hold; a mismatch throws ClassCastException at the
 * cast.
 */
public final class DialogAction implements FutureAdapter.CompleterResolver, PipelineDialog.DismissListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;

    public DialogAction(Object owner, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        // Kind 2 expects a ProtractorActivity; any other kind falls to default and expects a
        // CalculateActivity.
        switch (this.kind) {
            default:
                CalculateActivity calculateActivity = (CalculateActivity) this.owner;
                PipelineDialog pipelineDialog = (PipelineDialog) this.dialog;
                int i = CalculateActivity.defaultType;
                // A null owner throws here, before dismiss, so the dialog stays open.
                Objects.requireNonNull(calculateActivity);
                pipelineDialog.dismiss();
                calculateActivity.startActivity(new Intent(calculateActivity, LoginActivity.class));
                return;
            case 2:
                ProtractorActivity protractorActivity = (ProtractorActivity) this.owner;
                PipelineDialog pipelineDialog2 = (PipelineDialog) this.dialog;
                int i2 = ProtractorActivity.defaultValue;
                Objects.requireNonNull(protractorActivity);
                // The camera permission request goes out before the dialog closes.
                PermissionHelper.requestPermissions(protractorActivity, new String[]{"android.permission.CAMERA"}, 1001);
                pipelineDialog2.dismiss();
                return;
        }
    }

    @Override
    public Object resolve(final FutureAdapter.SingleEmitter emitter) {
        switch (this.kind) {
            case 0:
                Failures.raise(this.owner);
                // If raise returns, throw null still ends the call with a NullPointerException.
                throw null;
            default:
                final androidx.camera.lifecycle.b provider = (androidx.camera.lifecycle.b) this.owner;
                Job job = (Job) this.dialog;
                synchronized (provider.a_8) {
                    ProviderFuture transform = ProviderFuture.getInstance(provider.a_9).transform(new ResultMapper(job), AppUtils.getBackgroundExecutor());
                    // JobCallback completes the emitter on the background executor, not on the
                    // calling thread.
                    JobCallback jobCallback = new JobCallback(emitter, job);
                    Executor executor = AppUtils.getBackgroundExecutor();
                    FutureUtils.CallbackRunnable callbackRunnable = new FutureUtils.CallbackRunnable(transform, jobCallback);
                    transform.addListener(callbackRunnable, executor);
                }
                return "ProcessCameraProvider-initializeCameraX";
        }
    }
}
