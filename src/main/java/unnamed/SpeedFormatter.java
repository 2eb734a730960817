/*
 * Splits a byte rate into a display number and its unit.
 */
package unnamed;

import java.util.Locale;

/**
 * 网速格式化：字节/秒 拆成 [数值, 单位]。
 */
public class SpeedFormatter {

    public static String[] split(long bytesPerSecond) {
        // Negative rates become 0. Locale.US keeps a dot as the decimal mark. For example, 1536
        // gives 1.5 KB/s and 3145728 gives 3.00 MB/s.
        long speed = Math.max(bytesPerSecond, 0);
        if (speed < 1024) {
            return new String[]{String.valueOf(speed), "B/s"};
        } else if (speed < 1024 * 1024) {
            return new String[]{String.format(Locale.US, "%.1f", speed / 1024d), "KB/s"};
        } else {
            return new String[]{String.format(Locale.US, "%.2f", speed / (1024d * 1024d)), "MB/s"};
        }
    }
}
