/*
 * Reads the external storage. It gives sizes of paths, walks the whole storage reporting files
 * over a threshold, lists the folder names under Android/data, and builds a path/size JSON object.
 * Every size comes from FileSizeFormatter.getSize, so a folder's size is the recursive total of
 * its contents.
 */
package unnamed;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files on the device storage: sizes, large files, the apps' folders.
 */
public class FileUtils3 {

    /** Called for each file found at least as large as asked. */
    public interface LargeFileCallback {
        /**
         * Called on the thread that runs the scan, once for each qualifying file, in walk order.
         */
        void onFound(String path, long size);
    }

    /** Size in bytes of the file or folder at the path (0 when there is none). */
    public static long getSize(String path) {
        return path == null ? 0L : FileSizeFormatter.getSize(new File(path));
    }

    /** Walks the device storage and reports every file of at least minSize bytes. */
    public static void scanLargeFiles(long minSize, LargeFileCallback callback) {
        scanLargeFiles(Environment.getExternalStorageDirectory(), minSize, callback);
    }

    /**
     * The walk is depth-first and descends into each subfolder before moving to the next entry.
     * Interrupting the scanning thread stops the walk at the next entry, so callers can cancel by
     * interrupting a worker thread. Folders that cannot be read give null and are skipped.
     */
    private static void scanLargeFiles(File dir, long minSize, LargeFileCallback callback) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (file.isDirectory()) {
                scanLargeFiles(file, minSize, callback);
            } else if (file.length() >= minSize) {
                callback.onFound(file.getAbsolutePath(), file.length());
            }
        }
    }

    /** The package names that have a folder under Android/data on the storage. */
    public static List<String> getPackageList() {
        // Only directory entries count; plain files under Android/data are ignored. An unreadable
        // or missing folder gives an empty list.
        List<String> packages = new ArrayList<>();
        File[] dirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    packages.add(dir.getName());
                }
            }
        }
        return packages;
    }

    /** Path and size of an existing file or folder; empty when there is none. */
    public static JSONObject buildFileJson(String path) throws JSONException {
        JSONObject json = new JSONObject();
        // A null or missing path leaves the object with no keys, so callers can test the object's
        // length. For a folder, "size" is the total of everything inside it.
        if (path != null && new File(path).exists()) {
            json.put("path", path);
            json.put("size", getSize(path));
        }
        return json;
    }
}
