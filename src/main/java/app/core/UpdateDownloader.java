/*
 * Queues the APK download with DownloadManager into the app's external Downloads folder, under a
 * name built from versionName. It then registers an UpdateDownloadReceiver for completion
 * broadcasts, giving it the download id, the manager and the target file.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Downloads the new APK with the system DownloadManager; UpdateDownloadReceiver installs it when
 * the download completes.
 */
public final class UpdateDownloader {

    public static void download(Context context, String url, String versionName) {
        // versionName "2.1" gives pipeline_2.1.apk, so downloading the same version again targets
        // the same file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pipeline_" + versionName + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(versionName)
                .setDestinationUri(Uri.fromFile(file));
        long id = manager.enqueue(request);
        UpdateDownloadReceiver receiver = new UpdateDownloadReceiver(id, manager, file);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            // Registered on the application context, so it is not tied to the calling activity's
            // lifetime.
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }
}
