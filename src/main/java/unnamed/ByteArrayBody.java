/*
 * Holds request-body bytes appended through writeBytes and hands them to RangeStreamEntity as a
 * fresh input stream plus a length. Both read the same lazily created buffer and its size(). With
 * no bytes written, the stream is empty and the length is 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayBody extends RangeStreamEntity {

    /**
     * Stays null until the first writeBytes call, so every reader checks for null first.
     */
    private ExposedByteArrayOutputStream buffer;

    public ByteArrayBody() {
    }

    @Override
    public InputStream openSource() throws Throwable {
        if (buffer == null) {
            return new ByteArrayInputStream(new byte[0]);
        }
        byte[] buf = buffer.getBuffer();
        if (buf == null) {
            return new ByteArrayInputStream(new byte[0]);
        }
        if (buffer.size() <= 0) {
            return new ByteArrayInputStream(new byte[0]);
        }

        // Bounded by size() because the backing array can be longer than the bytes actually
        // written.
        return new ByteArrayInputStream(buf, 0, buffer.size());
    }

    @Override
    public long getContentLength() throws Throwable {
        return buffer == null ? 0 : buffer.size();
    }

    public ByteArrayBody writeBytes(byte[] bytes) throws Throwable {
        if (buffer == null) {
            // Initial capacity is the first chunk's length, and later writes grow the buffer as
            // needed.
            buffer = new ExposedByteArrayOutputStream(bytes.length);
        }
        buffer.write(bytes);
        buffer.flush();

        return this;
    }

    @Override
    public String toString() {
        if (buffer == null) {
            return null;
        }
        byte[] buf = buffer.getBuffer();
        if (buf == null) {
            return null;
        }
        // Decodes only the written range; returns null, not an empty string, when nothing was ever
        // written.
        return ByteArrayUtils.bytesToString(buf, 0, buffer.size());
    }
}
