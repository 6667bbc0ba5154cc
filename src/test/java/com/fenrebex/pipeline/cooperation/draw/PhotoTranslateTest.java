/*
 * Exercises the photo translation chat screen with real bitmap encoding: a picture from the
 * gallery or the camera goes through a uCrop request, is sent to the backend, and the picture and
 * the reply appear as two chat messages. The helpers act out each outside step by writing a real
 * image file and feeding results back with receiveResult, so request codes 1001, 1002, 69 and 2001
 * must match those the screen uses. Checks before a pick run in a fixed order: login, VIP, a
 * translation already running, then camera permission.
 */
package com.fenrebex.pipeline.cooperation.draw;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.LoginActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoActivity;
import com.fenrebex.pipeline.cooperation.activity.PhotoTranslateActivity;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.ChatMessage;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslateTest {
    static final String PHONE = "13900000092";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
        // CAMERA is granted for every test so picks reach the crop; the prerequisites test denies
        // it again later.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    }

    PhotoTranslateActivity openAsVip() {
        // Same login, VIP, login order as DrawTest, so the session already carries VIP when the
        // screen opens.
        TestSupport.login(PHONE);
        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
        return Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
    }

    // A 40×30 PNG written where the picker or camera would put it
    static File picture(File file) throws IOException {
        // Native graphics mode makes compress write a real PNG that the screen can later decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Passes the crop request through the crop stand-in and hands its result back
    static void crop(PhotoTranslateActivity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // 69 is uCrop's request code for its crop screen; the crop is built from the exact Intent
        // the screen prepared, and its result code and data are handed back unchanged.
        assertEquals(69, request.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    static void pickFromGallery(PhotoTranslateActivity screen, File file) {
        screen.galleryIv.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1002, pick.requestCode);
        // The gallery result carries the picture as a file Uri in the Intent's data, as a picker
        // would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aGalleryPictureIsCroppedSentAndAnswered() throws IOException {
        PhotoTranslateActivity screen = openAsVip();
        pickFromGallery(screen, picture(new File(screen.getFilesDir(), "pick.png")));
        crop(screen);
        // The mask appears as soon as the cropped picture is sent, and translating stays true
        // until the reply arrives.
        assertEquals(View.VISIBLE, screen.loadingMask.getVisibility());
        waitFor(() -> !screen.translating);
        assertEquals(2, screen.messages.size());
        assertEquals(ChatMessage.TYPE_USER_IMAGE, ((ChatMessage) screen.messages.get(0)).getType());
        // The reply reports JPEG although a PNG was picked, and the 40×30 size survives the crop.
        assertEquals("收到一张 JPEG 图片，尺寸 40×30 像素（本地服务不识别文字）", ((ChatMessage) screen.messages.get(1)).getText());
        assertEquals(View.GONE, screen.loadingMask.getVisibility());
        assertEquals(View.GONE, screen.emptyLl.getVisibility());
        // Rows bind after layout, so the test waits for both holders and for the image to load
        // before reading them.
        waitFor(() -> screen.messagesRv.findViewHolderForAdapterPosition(1) != null);
        ImageView image = screen.messagesRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image);
        waitFor(() -> image.getDrawable() != null);
        TextView answer = screen.messagesRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text);
        assertTrue(answer.getText().toString().contains("40×30"));
        // a tap shows the picture full screen, upright even after the calculator's landscape one
        PhotoActivity.landscapeMode = 2;
        image.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(((ChatMessage) screen.messages.get(0)).getImageUrl(), viewer.getStringExtra("url"));
        assertEquals(1, PhotoActivity.landscapeMode);
    }

    @Test
    public void aCameraPictureGoesToTheCrop() throws IOException {
        PhotoTranslateActivity screen = openAsVip();
        screen.cameraIv.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1001, capture.requestCode);
        // EXTRA_OUTPUT names the file the camera writes, so the result Intent is null and the test
        // writes the picture into tempPhotoFile itself.
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        picture(screen.tempPhotoFile);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());
        // The crop starts from the captured file, and aspect ratio X 40 matches the picture's
        // 40-pixel width.
        assertEquals(Uri.fromFile(screen.tempPhotoFile), request.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        assertEquals(40f, request.intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0);
    }

    @Test
    public void aRefusedRequestShowsItsMessageAndTheVipPrompt() throws IOException {
        PhotoTranslateActivity screen = openAsVip();
        // VIP is withdrawn in the Store without a fresh login, so the screen's own check still
        // lets the pick through and the refusal comes back as the reply.
        store.setVip(PHONE, false);
        pickFromGallery(screen, picture(new File(screen.getFilesDir(), "pick.png")));
        crop(screen);
        waitFor(() -> !screen.translating);
        assertEquals("照片翻译仅限会员使用，请先开通会员", ((ChatMessage) screen.messages.get(1)).getText());
        assertEquals(screen.getString(R.string.vip_required), lastToast());
        // The refusal also toasts and opens the VIP prompt dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PipelineDialog);
    }

    @Test
    public void aFileThatIsNoPictureIsNotSent() throws IOException {
        PhotoTranslateActivity screen = openAsVip();
        File notAPicture = new File(screen.getFilesDir(), "note.txt");
        // A text file decodes to no bitmap, so nothing is sent, no message is added and the mask
        // hides again.
        java.nio.file.Files.write(notAPicture.toPath(), "no picture".getBytes());
        pickFromGallery(screen, notAPicture);
        crop(screen);
        waitFor(() -> !screen.translating);
        assertEquals(View.GONE, screen.loadingMask.getVisibility());
        assertEquals("\u56fe\u7247\u5904\u7406\u5931\u8d25", lastToast());
        assertEquals(0, screen.messages.size());
    }

    @Test
    public void prerequisitesAskForLoginVipQuietAndPermissions() {
        PhotoTranslateActivity screen = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        // With no login the tap toasts and goes to LoginActivity before anything else is checked.
        screen.galleryIv.performClick();
        assertEquals(screen.getString(R.string.login_first), lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login(PHONE);
        // Logged in without VIP, the tap shows the VIP prompt dialog instead of opening a picker.
        screen.cameraIv.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PipelineDialog);

        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
        // With translating already true, further picks are refused with a toast.
        screen.translating = true;
        screen.galleryIv.performClick();
        assertEquals("正在翻译中，请稍候", lastToast());

        screen.translating = false;
        // With camera permission denied, even the gallery tap requests it under 2001, and a denial
        // answer brings up the permission toast.
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        screen.galleryIv.performClick();
        assertEquals(2001, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(2001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要相机和存储权限才能使用此功能", lastToast());
    }

    @Test
    public void backCloses() {
        PhotoTranslateActivity screen = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        // The back icon finishes the screen even without a login.
        screen.backIv.performClick();
        assertTrue(screen.isFinishing());
    }
}
