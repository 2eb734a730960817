/*
 * Adds up bytes on disk and turns a byte count into a number and a unit, scaling by 1024.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

import kotlin.Pair;

/**
 * Sizes of files and folders, and sizes as text (number and unit).
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Size in bytes of a file, or of everything in a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        // listFiles gives null for an unreadable folder, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** The size as number and unit, e.g. ("1.5", "MB"). */
    public static Pair<String, String> formatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.1f", value);
        return new Pair<>(number, UNITS[unit]);
    }

    /**
     * A shared instance for callers that need an object rather than the static methods.
     */
    public static final FileSizeFormatter instance = new FileSizeFormatter();

    /** The size as one text, e.g. "1.5MB". */
    public String format(long size) {
        Pair<String, String> parts = formatSize(size);
        return parts.getFirst() + parts.getSecond();
    }
}
