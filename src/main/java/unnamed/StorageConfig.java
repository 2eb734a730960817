/*
 * Computes the app's storage paths once, when the class first loads, using the application from
 * Utils.getApp, which must already be available then. DIR_PATH builds on rootPath, and FILE_PATH
 * builds on DIR_PATH.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the app keeps the files it saves.
 */
public final class StorageConfig {

    /** Saved pictures. */
    public static final String imageDir = imageDir(Utils.getApp());

    /** The root of the device's shared storage. */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private StorageConfig() {
    }

    private static String imageDir(Context context) {
        // External picture storage can be unavailable; in that case a Pictures folder under the
        // internal files directory is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result of mkdirs is not checked; a folder that already exists is fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder of the app's settings file on shared storage. */
    public static final String DIR_PATH = rootPath + File.separator + Utils.getApp().getPackageName();

    /** The app's settings file (a properties file) on shared storage. */
    public static final String FILE_PATH = DIR_PATH + File.separator + "config.properties";
}
