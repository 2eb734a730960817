/*
 * Formats the current moment as a sortable timestamp for log line prefixes.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start of each line the app writes to its log files: the time it is written.
 */
public class LogPrefixProvider {

    public static String getPrefix() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII. The device's time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
