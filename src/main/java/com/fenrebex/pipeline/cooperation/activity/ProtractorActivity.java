package com.fenrebex.pipeline.cooperation.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import java.util.concurrent.Executor;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.ContextHelper;
import app.core.ContextHolder;
import app.core.DialogAction;
import app.core.DrawableUtils;
import app.core.FutureAdapter;
import app.core.FutureUtils;
import app.core.IndexedRunnable;
import app.core.PendingFuture;
import app.core.SignInItemListener;
import app.core.TransformFuture;
import app.core.ViewClickHandler;

public class ProtractorActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    @BindView
    public PreviewView previewView;
    @BindView
    public ImageView protractorIv;
    @BindView
    public ImageView closeIv;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protractor);
        ButterKnife.bind(this);

        if (ContextHelper.checkPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            PipelineDialog dialog = new PipelineDialog(this,
                    DrawableUtils.getString(R.string.tips),
                    DrawableUtils.getString(R.string.protractor_tips),
                    DrawableUtils.getString(R.string.cancel),
                    DrawableUtils.getString(R.string.sure));
            dialog.callback = new SignInItemListener(this, 10);
            dialog.dismissListener = new DialogAction(this, dialog, 2);
            dialog.show();
        }

        this.closeIv.setOnClickListener(new ViewClickHandler(this, 8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(AppUtils.appContext, "请授予相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    public final void openCamera() {
        // Lazily start the shared camera provider's initialization, then bind the preview once it is ready
        androidx.camera.lifecycle.b cameraProvider = androidx.camera.lifecycle.b.a;
        Object lock = cameraProvider.a_8;
        PendingFuture initFuture;
        synchronized (lock) {
            initFuture = cameraProvider.a_7;
            if (initFuture == null) {
                ContextHolder contextHolder = new ContextHolder(this);
                initFuture = FutureAdapter.create(new DialogAction(cameraProvider, contextHolder, 1));
                cameraProvider.a_7 = (FutureAdapter.AdapterFuture) initFuture;
            }
        }
        SignInItemListener providerFunction = new SignInItemListener(this, 6);
        Executor executor = AppUtils.defaultExecutor();
        PendingFuture providerFuture = FutureUtils.transform(initFuture, new FutureUtils.FunctionAdapter(providerFunction), executor);
        IndexedRunnable listener = new IndexedRunnable(this, providerFuture, 18);
        Executor mainExecutor = ContextHelper.getMainExecutor(this);
        ((TransformFuture) providerFuture).addListener(listener, mainExecutor);
    }
}
