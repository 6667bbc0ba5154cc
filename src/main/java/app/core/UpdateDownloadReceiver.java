/*
 * Waits for the DownloadManager completion broadcast of one download id. It then installs the
 * downloaded APK if the download succeeded, or shows a toast otherwise.
 */
package app.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

public final class UpdateDownloadReceiver extends BroadcastReceiver {
    public final long downloadId;
    public final DownloadManager downloadManager;
    public final File apkFile;

    public UpdateDownloadReceiver(long id, DownloadManager manager, File file) {
        downloadId = id;
        downloadManager = manager;
        apkFile = file;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other downloads are ignored. A null intent or a missing extra counts as
        // id -1.
        if ((intent != null ? intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) : -1) != this.downloadId) {
            return;
        }
        try {
            // Unregistering first makes the receiver handle only one matching broadcast. A failure
            // here, such as when the receiver is already unregistered, is ignored so processing
            // continues.
            context.unregisterReceiver(this);
        } catch (Exception e) {
        }
        Cursor query;
        try {
            query = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            try {
                if (query != null) {
                    if (query.moveToFirst()) {
                        // Only STATUS_SUCCESSFUL calls ApkInstaller.install with the stored file.
                        // Any other status, a null cursor or an empty result shows the
                        // download-failed toast.
                        if (query.getInt(query.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            ApkInstaller.install(context, apkFile);
                        } else {
                            ToastUtils.showShort("更新下载失败");
                        }
                        return;
                    }
                }
                ToastUtils.showShort("更新下载失败");
                return;
            } finally {
                // The cursor is closed whether installation returns or throws.
                if (query != null) {
                    query.close();
                }
            }
        } catch (Exception e) {
            // An exception from the query or the install shows the install-failed toast with its
            // message, or a retry hint when the message is empty.
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = "请稍后重试";
            }
            ToastUtils.showShort("安装更新失败: " + message);
        }
    }
}
