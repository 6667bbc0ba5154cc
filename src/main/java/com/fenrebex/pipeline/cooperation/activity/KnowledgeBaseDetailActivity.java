/*
 * Previews a knowledge-base file in a WebView. start packs a KnowledgeItem's title, link, type and
 * VIP flag into intent extras, and onCreate reads them back into filePath, fileType and vipOnly. A
 * PDF link is URL-encoded and handed to an online PDF viewer, and a link whose type or extension
 * is in OFFICE_EXTENSIONS goes to an online office-document viewer; any other file gets a
 * not-supported toast. onDestroy blanks and releases the WebView.
 */
package com.fenrebex.pipeline.cooperation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.pipeline.cooperation.R;

import java.net.URLEncoder;
import java.util.Locale;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BaseActivity;
import app.core.ActivityClickListener;
import app.core.KnowledgeBaseWebViewClient;
import app.core.KnowledgeItem;
import app.core.StringBuilderFactory;

public class KnowledgeBaseDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.tv_set)
    public TextView downloadActionTv;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Compared without a dot against fileType and with a leading dot against the end of filePath.
     */
    public static final String[] OFFICE_EXTENSIONS = {"doc", "docx", "ppt", "pptx", "xls", "xlsx"};

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_FILE_PATH = "extra_file_path";
    private static final String EXTRA_FILE_TYPE = "extra_file_type";
    private static final String EXTRA_VIP_ONLY = "extra_vip_only";

    /**
     * These stay null when the matching extras are absent; an empty filePath ends in the
     * preview-failed toast.
     */
    public String filePath;
    public String fileType;
    public boolean vipOnly;

    /**
     * The keys must match the EXTRA_ constants read in onCreate. A null link from the item arrives
     * as a null filePath, which onCreate reports as a preview failure.
     */
    public static void start(Context context, KnowledgeItem item) {
        Intent intent = new Intent(context, KnowledgeBaseDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, item.getTitle());
        intent.putExtra(EXTRA_FILE_PATH, item.getLink());
        intent.putExtra(EXTRA_VIP_ONLY, item.isVipRequired());
        intent.putExtra(EXTRA_FILE_TYPE, item.getType());
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base_detail);
        ButterKnife.bind(this);

        // 获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_FILE_PATH);
            fileType = intent.getStringExtra(EXTRA_FILE_TYPE);
            vipOnly = intent.getBooleanExtra(EXTRA_VIP_ONLY, false);

            String title = intent.getStringExtra(EXTRA_TITLE);
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                // The title also becomes the download action's content description, so
                // accessibility services read the file name for that button.
                downloadActionTv.setContentDescription(title);
            } else {
                titleTv.setText(R.string.knowledge_base);
            }
        }

        downloadActionTv.setVisibility(View.VISIBLE);
        downloadActionTv.setText(R.string.download);

        // 初始化 WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every open fetch the viewer page from the network instead of a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 禁止缓存

        // 滚动条覆盖在内容区域内，禁止越界滚动
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 设置 WebViewClient 来处理页面加载
        webView.setWebViewClient(new KnowledgeBaseWebViewClient(this));

        // Kept hidden here; it is made visible only when a preview URL is actually loaded below.
        progressBar.setVisibility(View.GONE);

        backIv.setOnClickListener(new ActivityClickListener(this, 6));
        downloadActionTv.setOnClickListener(new BackClickListener(this, 4));

        // 加载文件预览
        if (TextUtils.isEmpty(filePath)) {
            AppUtils.showToastResource(R.string.knowledge_base_preview_failed);
            progressBar.setVisibility(View.GONE);
        } else {
            String previewUrl = null;
            String encodedUrl = null;

            // && binds tighter than ||, so either a "pdf" type in any case or a path ending in
            // ".pdf" is enough: type "PDF" with path "a.bin" gives true, and type "docx" with path
            // "x.PDF" also gives true because the path is lowercased.
            boolean isPDF = !TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType) ||
                    !TextUtils.isEmpty(filePath) && filePath.toLowerCase(Locale.US).endsWith(".pdf");

            if (isPDF) {
                try {
                    encodedUrl = URLEncoder.encode(filePath, "UTF-8");
                } catch (Exception ignored) {
                }
                // If encoding failed, encodedUrl stays null, previewUrl stays null, and the
                // not-supported toast follows.
                if (encodedUrl != null) {
                    previewUrl = StringBuilderFactory.concat("https://drive.google.com/viewerng/viewer?embedded=true&url=", encodedUrl);
                }
            } else {
                boolean isOffice = false;
                // The type is checked first and the path only when the type did not match; e.g.
                // type "file" with path "report.XLSX" lowercases to "report.xlsx", which ends in
                // ".xlsx" and counts as an office file.
                if (!TextUtils.isEmpty(fileType)) {
                    String lowerType = fileType.toLowerCase(Locale.US);
                    for (String ext : OFFICE_EXTENSIONS) {
                        if (ext.equals(lowerType)) {
                            isOffice = true;
                            break;
                        }
                    }
                }
                if (!isOffice && !TextUtils.isEmpty(filePath)) {
                    String lowerPath = filePath.toLowerCase(Locale.US);
                    for (String ext : OFFICE_EXTENSIONS) {
                        if (lowerPath.endsWith("." + ext)) {
                            isOffice = true;
                            break;
                        }
                    }
                }

                if (isOffice) {
                    try {
                        encodedUrl = URLEncoder.encode(filePath, "UTF-8");
                    } catch (Exception ignored) {
                    }
                    if (encodedUrl != null) {
                        previewUrl = StringBuilderFactory.concat("https://view.officeapps.live.com/op/embed.aspx?src=", encodedUrl);
                    }
                }
            }

            // previewUrl is still null for unrecognised files such as "png" or "txt", which get
            // the not-supported toast and leave the WebView unloaded.
            if (TextUtils.isEmpty(previewUrl)) {
                progressBar.setVisibility(View.GONE);
                AppUtils.showToastResource(R.string.knowledge_base_preview_not_supported);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(previewUrl);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Loading a blank page, stopping, and clearing the client before destroy() end page
            // activity and keep client callbacks from reaching this finishing activity.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
