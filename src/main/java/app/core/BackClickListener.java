/*
 * One click listener serves many screens and HomeFragment: kind picks the behaviour, and target
 * must be of the matching type or the cast fails on click. Most kinds finish their screen. Others
 * open a dialog, the system viewer, the camera or another screen. Kinds 6, 12, 13 and any unlisted
 * value do nothing.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.activity.AboutUsActivity;
import com.fenrebex.pipeline.cooperation.activity.ChangePhoneActivity;
import com.fenrebex.pipeline.cooperation.activity.CustomTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseActivity;
import com.fenrebex.pipeline.cooperation.activity.KnowledgeBaseDetailActivity;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.MainActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.RegisterActivity;
import com.fenrebex.pipeline.cooperation.activity.ServiceActivity;
import com.fenrebex.pipeline.cooperation.activity.TaskActivity;
import com.fenrebex.pipeline.cooperation.dialog.CustomTranslateDialog;

import java.io.IOException;

public final class BackClickListener implements View.OnClickListener {
    // Selects which target's click behaviour runs
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: // AboutUsActivity back
                ((AboutUsActivity) this.target).finish();
                return;
            case 1: // ChangePhoneActivity back
                ((ChangePhoneActivity) this.target).finish();
                return;
            case 2: // CustomTranslateActivity add
                new CustomTranslateDialog((CustomTranslateActivity) this.target, 1).show();
                return;
            case 3: // KnowledgeBaseActivity back
                ((KnowledgeBaseActivity) this.target).finish();
                return;
            case 4: // KnowledgeBaseDetailActivity download: the system opens or downloads the file's URL
                KnowledgeBaseDetailActivity detail = (KnowledgeBaseDetailActivity) this.target;
                try {
                    // Any exception, such as no app handling the URL, is dropped, so the tap then
                    // does nothing.
                    detail.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detail.filePath)));
                } catch (Exception e) {
                }
                return;
            case 5: // LoginActivity back: opened at start with no screen below, it goes on to the main screen
                LoginActivity login = (LoginActivity) this.target;
                // Finishing a root login screen would close the task, so the main screen is
                // started first.
                if (login.isTaskRoot()) {
                    login.startActivity(new Intent(login, MainActivity.class));
                }
                login.finish();
                return;
            case 7: // PhotoActivity close
                ((PhotoActivity) this.target).finish();
                return;
            case 8: // PhotoTranslateActivity camera: the picture goes to a new file of the app
                PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) this.target;
                if (photoTranslateActivity.checkTranslatePrerequisites()) {
                    try {
                        // The file is kept on the activity so the result of request 1001 can find
                        // the photo. If the file cannot be made, a toast is shown and the camera
                        // is not opened.
                        photoTranslateActivity.tempPhotoFile = photoTranslateActivity.createImageFile();
                    } catch (IOException e) {
                        AppUtils.showToast("创建图片文件失败");
                        return;
                    }
                    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT tells the camera app to write the full picture to this content
                    // URI, and the write grant lets it do so.
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(photoTranslateActivity,
                            "com.fenrebex.pipeline.cooperation.fileprovider", photoTranslateActivity.tempPhotoFile));
                    capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    photoTranslateActivity.startActivityForResult(capture, 1001);
                }
                return;
            case 9: // RegisterActivity back
                ((RegisterActivity) this.target).finish();
                return;
            case 10: // ServiceActivity copy WeChat
                ServiceActivity service = (ServiceActivity) this.target;
                // DispatchTask kind 8 runs synchronously on the click thread with the displayed
                // text, and the success toast is shown after it returns.
                new DispatchTask(service, service.tvServiceWechat.getText().toString(), 8).run();
                AppUtils.showToastResource(R.string.copy_success);
                return;
            case 11: // TaskActivity back
                ((TaskActivity) this.target).finish();
                return;
            case 14: // HomeFragment do task
                HomeFragment home = (HomeFragment) this.target;
                // The fragment's activity is the intent's context, so this needs the fragment to
                // be attached.
                home.startActivity(new Intent(home.getActivity(), TaskActivity.class));
                return;
            default:
                return;
        }
    }

    public BackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
