/*
 * Maps a path string to a File, returning null for null or whitespace-only paths such as "  ". The
 * file need not exist.
 */
package unnamed;

import java.io.File;

/**
 * File helpers of the clean engine.
 */
public class AppHolder {

    /** The file at the given path, or null for a blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
