/*
 * Shows a live camera preview behind a protractor image. If camera permission is already granted,
 * the camera opens at once. Otherwise a dialog is shown, and its callback and dismiss action take
 * over. onRequestPermissionsResult opens the camera only for request code 1001 with a granted
 * first result. openCamera gets the CameraX provider asynchronously and binds the preview when it
 * is ready.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.DialogAction;
import app.core.ResourceStrings;
import app.core.CameraPreviewBinder;
import app.core.ScreenCallbacks;
import app.core.ViewClickHandler;

public class ProtractorActivity extends BaseActivity {
    @BindView(R.id.previewView)
    public PreviewView previewView;
    @BindView(R.id.iv_protractor)
    public ImageView protractorIv;
    @BindView(R.id.iv_close)
    public ImageView closeIv;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protractor);
        ButterKnife.bind(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            PipelineDialog dialog = new PipelineDialog(this,
                    ResourceStrings.getString(R.string.tips),
                    ResourceStrings.getString(R.string.protractor_tips),
                    ResourceStrings.getString(R.string.cancel),
                    ResourceStrings.getString(R.string.sure));
            // The dialog's confirm and dismiss behaviour lives in ScreenCallbacks and
            // DialogAction, which receive this activity.
            dialog.callback = new ScreenCallbacks(this, 10);
            dialog.dismissListener = new DialogAction(this, dialog, 2);
            dialog.show();
        }

        this.closeIv.setOnClickListener(new ViewClickHandler(this, 8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The else branch covers denial, an empty result and any other request code alike, and in
        // each case shows the toast.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(AppUtils.appContext, "请授予相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    public final void openCamera() {
        // Start the shared camera provider, then bind the preview once it is ready
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        CameraPreviewBinder listener = new CameraPreviewBinder(this, providerFuture, 18);
        Executor mainExecutor = ContextCompat.getMainExecutor(this);
        // The binder runs on the main executor because CameraX requires binding use cases to a
        // lifecycle on the main thread.
        providerFuture.addListener(listener, mainExecutor);
    }
}
