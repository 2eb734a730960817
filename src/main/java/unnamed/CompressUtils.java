/*
 * Compresses a byte array with java.util.zip.Deflater at the given level. The output is drained 1
 * KB at a time into a stream presized to the input length. end() frees the deflater's native state
 * once all output is written. A level outside -1 to 9 makes the Deflater constructor throw.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Deflate compression at a given level.
 */
public final class CompressUtils {

    private CompressUtils() {
    }

    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
