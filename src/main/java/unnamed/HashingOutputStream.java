package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.hash.HashCode;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that maintains a hash of the data written to it as the data is written. To
 * determine what hash function to use, clients must provide a {@link HashFunction2}. The {@link
 * #getHash} method can be invoked before or after {@link #close}.
 */
@Beta
public final class HashingOutputStream extends FilterOutputStream {
    private final Hasher hasher;

    /**
     * Creates an output stream that will pass all written data to {@code out} while hashing it with
     * {@code hashFunction}.
     */
    public HashingOutputStream(HashFunction2 hashFunction, OutputStream out) {
        super(Preconditions.checkNotNull(out));
        hasher = Preconditions.checkNotNull(hashFunction.newHasher());
    }

    @Override
    public void write(int b) throws IOException {
        hasher.putByte((byte) b);
        out.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        hasher.putBytes(bytes, off, len);
        out.write(bytes, off, len);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    /**
     * Returns the hash of everything written so far to the stream.
     *
     * <p>Note this method <em>does not</em> close the stream.
     */
    public HashCode getHash() {
        return hasher.hash();
    }
}
