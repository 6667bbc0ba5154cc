/*
 * Turns a PixelCopy completion callback into a semaphore release, so that a thread blocked on the
 * semaphore can continue once the copy ends.
 */
package app.core;

import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore doneSignal;

    public PixelCopyListener(Semaphore semaphore) {
        this.doneSignal = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // Both outcomes only truncate the same tag; nothing is logged.
        if (copyResult == PixelCopy.SUCCESS) {
            Logger.truncateTag("SurfaceViewImpl");
        } else {
            Logger.truncateTag("SurfaceViewImpl");
        }
        // The release happens for every result code, so a failed copy does not leave a waiting
        // thread blocked.
        doneSignal.release();
    }
}
