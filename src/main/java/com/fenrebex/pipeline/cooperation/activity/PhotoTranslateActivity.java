/*
 * Lets the user pick or take a photo, crops it in UCropActivity, and then starts the translation
 * work for the cropped image. A camera result (1001) or gallery result (1002) in onActivityResult
 * leads to startCrop. The crop result (69) then leads to translateImage, which shows the loading
 * mask, sets translating and starts a background thread. The messages list is shared with the
 * adapter. The translating flag blocks a second run in checkTranslatePrerequisites. scrollLocked
 * and autoScroll together decide whether scrollToBottom acts, and updateAutoScroll re-enables
 * scrolling. encodeImageBase64 turns an image into a JPEG data URI, and hideLoading removes the
 * mask.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.ActivityArgRunnable;
import app.core.ActivityRunnable;
import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BaseActivity;
import app.core.CallbackHandler;
import app.core.ActivityClickListener;
import app.core.MessagesScrollListener;
import app.core.StringBuilderFactory;
import app.core.TranslateMessageAdapter;
import app.core.UCropIntentBuilder;
import app.core.UserSession;
import app.core.ViewClickHandler;
import app.core.VipStatus;

public class PhotoTranslateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.rv_messages)
    public RecyclerView messagesRv;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyLl;
    @BindView(R.id.iv_gallery)
    public ImageView galleryIv;
    @BindView(R.id.iv_camera)
    public ImageView cameraIv;
    @BindView(R.id.loading_mask)
    public FrameLayout loadingMask;
    @BindView(R.id.tv_loading)
    public TextView loadingTv;
    public TranslateMessageAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * A raw list handed to the adapter in onCreate. scrollToBottom and updateAutoScroll use its
     * size as the item count.
     */
    public ArrayList messages = new ArrayList();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread even when posted
     * from the background thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to true by translateImage. While it is true, checkTranslatePrerequisites refuses to
     * start another translation.
     */
    public boolean translating = false;
    /**
     * scrollToBottom only acts when scrollLocked is false and autoScroll is true. translateImage
     * clears the lock, and updateAutoScroll restores both flags.
     */
    public boolean scrollLocked = false;
    public boolean autoScroll = true;
    /**
     * The camera branch of onActivityResult reads this field instead of the result data. It must
     * therefore point to an existing file before that request is launched.
     */
    public File tempPhotoFile;

    /**
     * The prefix is "JPEG_" plus a seconds-resolution timestamp and "_". createTempFile then adds
     * a unique part and ".jpg", so two calls within the same second still get distinct files. If
     * getExternalFilesDir returns null, createTempFile falls back to the default temp directory.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = StringBuilderFactory.concat("JPEG_", timeStamp, "_");
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * inJustDecodeBounds reads only the image header and allocates no pixels. The result stays {0,
     * 0} when the stream is null or any exception occurs. It becomes -1 values when the header
     * cannot be decoded, which startCrop's positive-size check treats as invalid.
     */
    public final int[] getImageSize(Uri uri) {
        int[] size = {0, 0};
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            if (stream == null) {
                return size;
            }
            try (InputStream inputStream = stream) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                size[0] = options.outWidth;
                size[1] = options.outHeight;
            }
        } catch (Exception e) {
        }
        return size;
    }

    public final void scrollToBottom() {
        if (this.messages.size() > 0 && this.autoScroll && !this.scrollLocked) {
            // Posting to the RecyclerView defers the scroll until after any pending layout of
            // newly added items.
            this.messagesRv.post(new ActivityRunnable(this, 12));
        }
    }

    public final void startCrop(Uri inputUri) {
        try {
            File outputFile = createImageFile();
            Uri outputUri = Uri.fromFile(outputFile);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            int[] imageSize = getImageSize(inputUri);
            // Both dimensions must be positive. A {0, 0} or {-1, -1} result from getImageSize
            // disables the size-based limits and the aspect lock below.
            boolean hasValidSize = (imageSize[0] > 0 && imageSize[1] > 0);

            Bundle bundle = new Bundle();
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            bundle.putInt("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#1976D2"));
            bundle.putInt("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#1565C0"));
            bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
            bundle.putInt("com.yalantis.ucrop.CropFrameColor", Color.WHITE);
            bundle.putInt("com.yalantis.ucrop.CropGridColor", Color.WHITE);
            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 90);
            bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "裁剪图片");
            bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10f);
            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", true);
            bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);
            bundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", Color.BLACK);
            bundle.putInt("com.yalantis.ucrop.DimmedLayerColor", Color.parseColor("#99000000"));

            // Example: on a 1080x2340 screen with a 4000x3000 image, maxSizeX is max(2160, 4000) =
            // 4000 and maxSizeY is max(4680, 3000) = 4680. Without a valid size the limits are
            // 2160x4680.
            int maxSizeX = hasValidSize ? Math.max(screenWidth * 2, imageSize[0]) : screenWidth * 2;
            int maxSizeY = hasValidSize ? Math.max(screenHeight * 2, imageSize[1]) : screenHeight * 2;

            UCropIntentBuilder builder = new UCropIntentBuilder(inputUri, outputUri);
            // The shared options are copied in first, so the per-image keys written after this
            // line are added on top of them.
            builder.options.putAll(bundle);

            // A floor of 10 keeps the limits positive even when the display metrics report zero or
            // tiny values.
            int finalMaxSizeX = (maxSizeX < 10) ? 10 : maxSizeX;
            int finalMaxSizeY = (maxSizeY < 10) ? 10 : maxSizeY;

            builder.options.putInt("com.yalantis.ucrop.MaxSizeX", finalMaxSizeX);
            builder.options.putInt("com.yalantis.ucrop.MaxSizeY", finalMaxSizeY);

            // Lock the crop frame to the source image's aspect ratio
            if (hasValidSize) {
                // The raw pixel dimensions serve directly as the ratio. A 4000x3000 image gives
                // 4000:3000, which is 4:3.
                float aspectX = imageSize[0];
                float aspectY = imageSize[1];
                builder.options.putFloat("com.yalantis.ucrop.AspectRatioX", aspectX);
                builder.options.putFloat("com.yalantis.ucrop.AspectRatioY", aspectY);
            }

            builder.intent.setClass(this, UCropActivity.class);
            // The extras are copied from options at this point, so changes to options after this
            // line would not reach the intent.
            builder.intent.putExtras(builder.options);
            // 69 is the request code that onActivityResult matches to read the cropped output.
            startActivityForResult(builder.intent, 69);

        } catch (IOException ex) {
            // Only a failure to create the output file lands here. In that case cropping is
            // skipped and the uncropped input is translated directly.
            AppUtils.showToast("创建裁剪文件失败");
            translateImage(inputUri);
        }
    }

    /**
     * Touches views, so it must be called on the UI thread. The image work itself runs on a new
     * thread through ActivityArgRunnable.
     */
    public final void translateImage(Uri imageUri) {
        this.loadingTv.setText("处理图片中...");
        this.loadingMask.setVisibility(View.VISIBLE);
        this.translating = true;
        // Unlocks scrolling so the messages produced by this run can auto-scroll into view.
        this.scrollLocked = false;
        this.emptyLl.setVisibility(View.GONE);

        new Thread(new ActivityArgRunnable(this, imageUri, 11)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // This branch ignores data and relies entirely on tempPhotoFile. A missing or
                // deleted file means nothing happens.
                if (this.tempPhotoFile != null && this.tempPhotoFile.exists()) {
                    Uri imageUri = Uri.fromFile(this.tempPhotoFile);
                    startCrop(imageUri);
                }
            } else if (requestCode == 1002 && data != null) {
                // The gallery result carries the picked content Uri in data. A null Uri is
                // ignored.
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    startCrop(imageUri);
                }
            } else if (requestCode == 69) {
                // The cropped image's Uri comes from the crop activity's output extra. Only a
                // non-null Uri starts the translation.
                Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (croppedUri != null) {
                    translateImage(croppedUri);
                }
            }
        } else if (resultCode == 96) {
            // For result code 96 the branch reads a Throwable under the crop activity's error key
            // and shows its message in a toast.
            Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                AppUtils.showToast(StringBuilderFactory.newBuilder("裁剪失败: ").append(cropError.getMessage()).toString());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_translate);
        // setContentView must come first so the views exist when ButterKnife binds the annotated
        // fields.
        ButterKnife.bind(this);
        this.titleTv.setText(R.string.photo_translate);
        this.adapter = new TranslateMessageAdapter(this, this.messages);
        this.adapter.listener = new CallbackHandler(this, 8);
        this.layoutManager = new LinearLayoutManager(this);
        // Stacking from the end makes a short list sit at the bottom, the way a chat does.
        this.layoutManager.setStackFromEnd(true);
        this.messagesRv.setLayoutManager(this.layoutManager);
        this.messagesRv.setAdapter(this.adapter);
        this.messagesRv.addOnScrollListener(new MessagesScrollListener(this));

        this.backIv.setOnClickListener(new ViewClickHandler(this, 7));
        this.galleryIv.setOnClickListener(new ActivityClickListener(this, 7));
        this.cameraIv.setOnClickListener(new BackClickListener(this, 8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial only produces a toast, and nothing further happens on a grant. An empty
        // grantResults array leaves allGranted true, so no toast is shown.
        if (requestCode == 2001) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (!allGranted) {
                AppUtils.showToast("需要相机和存储权限才能使用此功能");
            }
        }
    }

    /**
     * The checks run in a fixed order: logged-in user, VIP status, no translation in progress,
     * then permissions. The first one that fails shows its own prompt and returns false.
     */
    public final boolean checkTranslatePrerequisites() {
        if (UserSession.loadCachedUser() == null) {
            AppUtils.showToastResource(R.string.login_first);
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        if (!VipStatus.isVip()) {
            VipStatus.showOpenDialog(this);
            return false;
        }
        if (this.translating) {
            AppUtils.showToast("正在翻译中，请稍候");
            return false;
        }

        ArrayList<String> permissionsToRequest = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        }

        // WRITE_EXTERNAL_STORAGE is only requested below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            String[] permissions = permissionsToRequest.toArray(new String[0]);
            // Returns false right after requesting. The user has to trigger the action again once
            // onRequestPermissionsResult has run.
            ActivityCompat.requestPermissions(this, permissions, 2001);
            return false;
        }

        return true;
    }

    /**
     * Returns null when the stream cannot be opened, when the image cannot be decoded, or on any
     * exception. Otherwise it returns a single-line "data:image/jpeg;base64," string at JPEG
     * quality 85.
     */
    public final String encodeImageBase64(Uri imageUri) {
        try {
            InputStream stream = getContentResolver().openInputStream(imageUri);
            if (stream == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > 1920 || height > 1920) {
                // Scaling keeps the aspect ratio and fits the image within 1920 on each side. For
                // example, 4000x3000 gives ratio min(0.48, 0.64) = 0.48, so the result is
                // 1920x1440.
                float ratio = Math.min(1920f / width, 1920f / height);
                int compressedWidth = Math.round(width * ratio);
                int compressedHeight = Math.round(height * ratio);
                bitmap = Bitmap.createScaledBitmap(bitmap, compressedWidth, compressedHeight, true);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] byteArray = baos.toByteArray();
            return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void hideLoading() {
        this.loadingMask.setVisibility(View.GONE);
    }

    /**
     * This method only ever turns auto-scroll on and never off.
     */
    public static void updateAutoScroll(PhotoTranslateActivity activity) {
        if (activity.layoutManager != null && activity.messages.size() > 0) {
            LinearLayoutManager manager = activity.layoutManager;
            int lastVisible = manager.findLastCompletelyVisibleItemPosition();
            int totalCount = activity.messages.size();
            // The threshold is the second-to-last index. With 10 messages, the last completely
            // visible position must be at least 8. With one message the threshold is -1, so even
            // the -1 returned when no item is fully visible passes.
            if (lastVisible >= totalCount - 1 - 1) {
                activity.autoScroll = true;
                activity.scrollLocked = false;
            }
        }
    }
}
