/*
 * Small file helpers that pick a storage directory and read or write a whole file as text,
 * swallowing errors instead of throwing them.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileIoUtils {
    /**
     * Prefers the app-specific external files directory when it exists and external storage is
     * mounted, and otherwise falls back to the internal files directory; a null context gives
     * null.
     */
    public static File getStorageDir(Context context) {
        if (context == null) {
            return null;
        }
        File cacheDir = context.getExternalFilesDir(null);
        if (cacheDir != null && TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            return cacheDir;
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Line breaks are lost: readLine strips terminators and the lines are joined with no
     * separator, so a file with lines a and b reads back as ab. Returns null when the file is
     * missing or any read fails.
     */
    @Nullable
    public static String readFileToString(String path) {
        FileReader r = null;
        BufferedReader br = null;

        try {
            r = new FileReader(path);
            br = new BufferedReader(r);
            String line;
            line = br.readLine();
            StringBuilder builder = new StringBuilder();

            while (line != null) {
                builder.append(line);
                line = br.readLine();
            }

            return builder.toString();
        } catch (FileNotFoundException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(r);
            CloseUtils.closeQuietly(br);
        }
        return null;
    }

    /**
     * Overwrites any existing file; an IOException is swallowed, so callers cannot tell whether
     * the write succeeded.
     */
    public static void writeStringToFile(String path, String s) {
        FileWriter w = null;

        try {
            w = new FileWriter(path);
            w.write(s);
            w.close();
        } catch (IOException e) {
            if(w!=null){
                try{
                    w.close();
                }catch (Exception ignored){}
            }
        }

    }
}
