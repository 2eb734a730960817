/*
 * Static helpers that compress a bitmap into a file, optionally notify the media scanner, split a
 * byte count into value and unit, and decode bytes as UTF-8.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /** 字节数拆成 [数值（保留 scale 位小数）, 单位] */
    public static String[] formatSize(long size, int scale) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(size, 0);
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB: 1536 with scale 1
        // becomes ["1.5", "KB"], 500 becomes ["500", "B"], and negatives become ["0", "B"].
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        java.math.BigDecimal rounded = new java.math.BigDecimal(value)
                .setScale(unit == 0 ? 0 : scale, java.math.RoundingMode.HALF_UP);
        return new String[]{rounded.toPlainString(), units[unit]};
    }

    /** 字节数拆成 [数值（保留 1 位小数）, 单位] */
    public static String[] formatSize(long size) {
        return formatSize(size, 1);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first so FileOutputStream can open the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The stream closes after compress, and the result is compress's own success flag;
            // quality 100 is ignored for PNG, which is lossless.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap to filePath; with addGallery the media scanner is told so the gallery shows it. */
    public static boolean save(android.content.Context context, Bitmap bitmap, boolean addGallery, String filePath,
                               String fileName, Bitmap.CompressFormat format) {
        boolean saved = saveBitmap(bitmap, filePath, format);
        // The scan is requested only for a file that was saved; the scanner then adds it so
        // gallery apps can list it.
        if (saved && addGallery) {
            android.media.MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        }
        return saved;
    }

    /** The bytes as UTF-8 text. */
    public static String bytesToString(byte[] data) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
