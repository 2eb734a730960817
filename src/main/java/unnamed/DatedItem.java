/*
 * Stores a named item with a date string, a timestamp and extra text, and tries to turn the date
 * string into epoch milliseconds.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatedItem {
    public String dateText, name;
    public String extra = "";
    public long timestamp = 0;
    public Long parsedTime = 0L;

    public DatedItem(final String _name, final String _date, final long _timestamp, final String _extra) {
        dateText = _date;
        name = _name;
        timestamp = _timestamp;
        extra = _extra;

        // Tries each pattern in turn, and the first one that parses sets parsedTime and ends the
        // loop. A pattern that fails to build or to parse is skipped, and if none succeeds
        // parsedTime stays 0.
        for (final String cf : new String[]{StringDecoder.decode(""), StringDecoder.decode("")}) {
            try {
                final Date date = new SimpleDateFormat(cf).parse(_date);
                parsedTime = date.getTime();
                break;
            } catch (final Exception e) {
                // It isn't cf format, that's all we know
            }
        }
    }

    public String getDateText() {
        return dateText;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getParsedTime() {
        return parsedTime;
    }
}
