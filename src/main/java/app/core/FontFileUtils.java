/*
 * Stages font data on disk or maps it into memory. createTempFile reserves a new empty file in the
 * cache directory, copyRawResource and copyToFile fill such a file from a raw resource or a
 * stream, and mapFile maps a content Uri read-only into a ByteBuffer. Failures come back as false
 * or null, though exceptions thrown by openRawResource itself propagate from copyRawResource.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * File helpers for font loading.
 */
public final class FontFileUtils {
    /**
     * Copies raw resource font files into cache file.
     */
    public static boolean copyRawResource(File tmpFile, Resources resources, int id) {
        boolean successful;
        InputStream inputStream = null;

        try {
            inputStream = resources.openRawResource(id);
            successful = copyToFile(tmpFile, inputStream);
        } finally {
            // closeQuietly accepts null, so this also runs when openRawResource throws before the
            // stream is assigned.
            closeQuietly(inputStream);
        }

        return successful;
    }

    /**
     * Copies the contents of input stream into cache file.
     */
    public static boolean copyToFile(File tmpFile, InputStream inputStream) {
        // Temporarily allow disk writes under StrictMode.
        StrictMode.ThreadPolicy savedThreadPolicy = StrictMode.allowThreadDiskWrites();
        boolean successful = false;
        FileOutputStream outputStream = null;

        try {
            // Append is false, so any existing content in tmpFile is replaced.
            outputStream = new FileOutputStream(tmpFile, false);
            byte[] buffer = new byte[1024];
            int readSize;

            // Copies in 1024-byte chunks until read returns -1; the input stream is left open for
            // the caller to close.
            while ((readSize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readSize);
            }

            // Reached only if every read and write succeeded; an IOException leaves successful
            // false and the file possibly partly written.
            successful = true;
        } catch (IOException e) {
            e.getMessage();
        } finally {
            closeQuietly(outputStream);
            // Restored in finally so the relaxed disk-write policy ends even when the copy fails.
            StrictMode.setThreadPolicy(savedThreadPolicy);
        }

        return successful;
    }

    /**
     * Creates an empty file in the app's cache directory.
     *
     * @return an empty cache file.
     */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();

        if (cacheDir == null) {
            return null;
        }

        String tmpFileName = ".font" +
                Process.myPid() + "-" +
                Process.myTid() + "-";

        // Try 100 times.
        for (int i = 0; i < 100; ++i) {
            // Names run .font<pid>-<tid>-0 to -99; createNewFile returns false when a name exists,
            // so the loop tries the next index.
            File tmpFile = new File(cacheDir, tmpFileName + i);

            try {
                if (tmpFile.createNewFile()) {
                    return tmpFile;
                }
            } catch (IOException e) {
                // Ignore and continue.
            }
        }

        // Null when none of the 100 names could be created.
        return null;
    }

    public static ByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor parcelFileDescriptor =
                     FileDescriptorCompat.openFileDescriptor(context.getContentResolver(), uri, "r", null)) {

            if (parcelFileDescriptor == null) {
                return null;
            }

            try (FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();

                // Maps the whole file; the mapping stays usable after the channel and descriptor
                // close at the end of the try blocks.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            // A failure to open or map yields null, as does a null descriptor.
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static final class FileDescriptorCompat {
        /**
         * See {@link ContentResolver#openFileDescriptor(Uri, String, CancellationSignal)}.
         */
        public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver,
                                                              Uri uri,
                                                              String mode,
                                                              CancellationSignal cancellationSignal)
                throws FileNotFoundException {
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }

}
