/*
 * Buffers bytes in a 65536-byte array taken from a ByteArrayPool and writes them to the wrapped
 * stream when the array fills, on flush, or on close. After close the array goes back to the pool.
 * count is the number of pending bytes held in buffer.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream implementation that pools the buffer using a pool.
 */
public final class PooledBufferedOutputStream extends OutputStream {
    public ByteArrayPool bufferPool;
    public final OutputStream out;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ByteArrayPool bufferPool) {
        this.out = out;
        this.bufferPool = bufferPool;
        buffer = this.bufferPool.get(65536, byte[].class);
    }

    @Override
    public void write(int b) throws IOException {
        buffer[count++] = (byte) b;
        flushBufferIfNeeded();
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        int offset = 0;
        do {
            int writeLength = len - offset;
            int writeOffset = off + offset;
            // When nothing is pending, a chunk at least as large as the buffer goes straight to
            // out, skipping the copy while keeping byte order.
            if (this.count == 0 && writeLength >= buffer.length) {
                this.out.write(b, writeOffset, writeLength);
                return;
            } else {
                // Example: with count 65000 and len 1000, this copies 536 bytes, fills the buffer
                // and flushes it, and the next pass copies the remaining 464.
                int length = Math.min(writeLength, buffer.length - this.count);
                System.arraycopy(b, writeOffset, this.buffer, this.count, length);
                this.count += length;
                offset += length;
                flushBufferIfNeeded();
            }
        } while (offset < len);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void flush() throws IOException {
        if (this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            this.out.close();
        }

        // buffer is set to null after it is returned, so a later close does not put the same array
        // into the pool twice.
        byte[] buffer = this.buffer;
        if (buffer != null) {
            this.bufferPool.put(buffer);
            this.buffer = null;
        }
    }

    private void flushBufferIfNeeded() throws IOException {
        if (this.count == this.buffer.length && this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
    }
}
