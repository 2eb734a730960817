/*
 * Adapts a byte-at-a-time hash to the Hasher put methods, so arrays, ByteBuffers and primitives
 * all end up as calls to the abstract update(byte). Primitives are first written little-endian
 * into one 8-byte scratch buffer, which is drained and cleared after each put, so concurrent puts
 * on one instance would mix their bytes.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@CanIgnoreReturnValue
public abstract class AbstractBufferedHasher extends AbstractHasherBase {

    /**
     * Eight bytes fits the widest primitive, a long, and little-endian order means
     * putInt(0x01020304) feeds 04, 03, 02, 01.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    public abstract void update(byte b);

    public void update(byte[] b) {
        update(b, 0, b.length);
    }

    public void update(byte[] b, int off, int len) {
        // There is no bounds check here, so a range past the array end throws only after the
        // earlier bytes were already fed.
        for (int i = off; i < off + len; i++) {
            update(b[i]);
        }
    }

    public void update(ByteBuffer b) {
        if (b.hasArray()) {
            // Reads the backing array directly from position to limit, then moves position to
            // limit so the buffer ends up consumed, the same as the get() path.
            update(b.array(), b.arrayOffset() + b.position(), b.remaining());
            ((Buffer) b).position(b.limit());
        } else {
            for (int remaining = b.remaining(); remaining > 0; remaining--) {
                update(b.get());
            }
        }
    }

    /**
     * Feeds the first {@code bytes} bytes of the scratch buffer to {@link #update(byte[], int, int)}
     * and clears the buffer afterwards.
     */
    private Hasher update(int bytes) {
        // Clearing in finally resets the position even if update throws; otherwise the next put
        // would write after stale bytes and overflow the 8 bytes.
        try {
            update(buffer.array(), 0, bytes);
        } finally {
            ((Buffer) buffer).clear();
        }
        return this;
    }

    @Override
    public Hasher putByte(byte b) {
        update(b);
        return this;
    }

    @Override
    public Hasher putBytesRange(byte[] bytes, int off, int len) {
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);
        update(bytes, off, len);
        return this;
    }

    @Override
    public Hasher putBuffer(ByteBuffer buffer) {
        update(buffer);
        return this;
    }

    @Override
    public Hasher putBytesSelf(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        update(bytes);
        return this;
    }

    @Override
    public Hasher putShort(short s) {
        buffer.putShort(s);
        return update(Short.BYTES);
    }

    @Override
    public Hasher putInt(int i) {
        buffer.putInt(i);
        return update(Integer.BYTES);
    }

    @Override
    public Hasher putLong(long l) {
        buffer.putLong(l);
        return update(Long.BYTES);
    }

    @Override
    public Hasher putChar(char c) {
        buffer.putChar(c);
        return update(Character.BYTES);
    }
}
