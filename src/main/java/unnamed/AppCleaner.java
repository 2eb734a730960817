/*
 * Empties the app's preference, database, files and cache directories, both internal and external,
 * but leaves each of those top directories in place. Deletions that fail are skipped without
 * notice.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's own data: its shared preferences, databases, files and caches.
 */
public final class AppCleaner {

    private AppCleaner() {
    }

    public static void clearAppData(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        deleteChildren(new File(dataDir, "shared_prefs"));
        deleteChildren(new File(dataDir, "databases"));
        deleteChildren(context.getFilesDir());
        deleteChildren(context.getCacheDir());
        // This is null when external storage is unavailable, and that directory is then skipped.
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteChildren(external);
        }
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a missing path or a non-directory, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes only an empty directory.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
