/*
 * Serves the bytes of one ByteBuffer to MediaDataSource readers, and reports the buffer limit as
 * the total size.
 */
package app.core;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buf) {
        buffer = buf;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }

    @Override
    public int readAt(long position, byte[] destination, int offset, int size) {
        // A read at or past the limit returns -1 to signal end of data.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // The read moves the buffer's own position, so each call sets it first. For example, with
        // limit 100, position 90 and size 32, it copies min(32, 10) = 10 bytes.
        int count = Math.min(size, this.buffer.remaining());
        this.buffer.get(destination, offset, count);
        return count;
    }
}
