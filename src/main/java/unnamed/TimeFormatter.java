/*
 * Formats epoch milliseconds in the default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化：日期与时间，或拆成日期、时间两部分
 */
public final class TimeFormatter {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private TimeFormatter() {
    }

    public static String format(long timestamp) {
        // A new formatter is made for each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(timestamp));
    }

    /** 以第 splitAt 个空格处拆开（1：日期 | 时间） */
    public static String[] formatParts(long timestamp, int splitAt) {
        // The pattern has one space, so splitAt 1 gives the date and the time, and splitAt 0
        // returns the whole string as a single part.
        return format(timestamp).split(" ", splitAt + 1);
    }
}
