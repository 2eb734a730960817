/*
 * Removes a file or a folder tree and reports whether the path is gone afterwards.
 */
package unnamed;

import java.io.File;

/**
 * Deletes junk found by the clean engine.
 */
public class FileCleaner {

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean delete(String path) {
        File file = AppHolder.getFileByPath(path);
        // A null from getFileByPath gives false without touching the disk.
        return file != null && delete(file);
    }

    /**
     * A path that is already missing counts as deleted. Children go first because File.delete
     * fails on a non-empty folder. The children's results are not checked, so the final delete
     * decides the answer.
     */
    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
