/*
 * Compresses a byte array into gzip format in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class FileUtils4 {

    public static byte[] compressGzip(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try block closes the stream before toByteArray, which writes the gzip trailer.
        // Reading the output inside the try would give a truncated stream. If an IOException
        // occurs, the input is returned unchanged.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return data;
        }
        return out.toByteArray();
    }
}
