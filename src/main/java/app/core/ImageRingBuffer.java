/*
 * Holds up to three recent frames whose capture metadata shows focus, exposure and white balance
 * settled, and closes frames that are rejected or pushed out. New frames go to the front and pop
 * takes from the back, so the oldest frame leaves first. pop throws NoSuchElementException when
 * the queue is empty.
 */
package app.core;

import androidx.camera.core.c;

import java.util.ArrayDeque;
import java.util.Objects;

public final class ImageRingBuffer {
    public final StringBuilderFactory sink;
    public final ArrayDeque<c> queue;
    public final Object lock;

    public ImageRingBuffer() {
        StringBuilderFactory defaultSink = StringBuilderFactory.INSTANCE;
        int capacity = 3;
        lock = new Object();
        queue = new ArrayDeque<>(capacity);
        sink = defaultSink;
    }

    public final Object pop() {
        synchronized(lock) {
            return queue.removeLast();
        }
    }

    private void offer(c img) {
        Object removed = null;
        synchronized(lock) {
            // When three frames are already held, the oldest is removed before the new one is
            // added. It is closed only after the lock is released.
            if(queue.size() >= 3) {
                removed = pop();
            }
            queue.addFirst(img);
        }

        if (sink != null && removed != null) {
            ((c) removed).close();
        }

    }

    public void submitFrame(c img) {
        ImageInfo info = img.q();
        CaptureMetadataInfo meta = null;
        if(info instanceof CaptureMetadataInfo) {
            meta = (CaptureMetadataInfo)info;
        }

        CaptureResultState state = meta.state;
        // A frame is accepted only if AF is LOCKED_FOCUSED or PASSIVE_FOCUSED and both AWB and AE
        // are CONVERGED. Any other combination closes the frame immediately.
        boolean focused = (state.getAfState() == AfState.LOCKED_FOCUSED || state.getAfState() == AfState.PASSIVE_FOCUSED) && state.getAwbState() == AwbState.CONVERGED && state.getAeState() == AeState.CONVERGED;

        if(focused) {
            offer(img);
        } else {
            Objects.requireNonNull(sink);
            img.close();
        }

    }
}
