/*
 * Reads a file from the app's assets fully into memory and decodes it as UTF-8 text.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the data files shipped in the app's assets.
 */
public class DataFileUtils {

    /** The whole text of the asset file, or "" when it cannot be read. */
    public static String readText(Context context, String fileName) {
        // Try-with-resources closes the stream on every path. An IOException from open or read,
        // such as a missing file name, makes the method return "".
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read blocks until at least one byte is ready or returns -1 at the end of the stream,
            // so the "> 0" test stops the loop exactly at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
