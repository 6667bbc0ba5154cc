/*
 * Splits character output into lines: write appends characters to buffer, and each newline, flush
 * or close ends the current line, which is then cleared without being passed anywhere.
 */
package app.core;

/**
 * A Writer that collects characters line by line and discards each completed line.
 */
public final class LineLogWriter extends java.io.Writer {

    public StringBuilder buffer = new StringBuilder(128);

    public void flushLine() {
        if (buffer.length() > 0) {
            buffer.toString();
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // Newline characters never enter the buffer, and an empty line leaves nothing to clear.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }
}
