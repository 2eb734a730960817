/*
 * Prints a date-time, either from an instant in milliseconds with a chronology, offset, zone and
 * locale, or from a PartialDateTime, into a StringBuffer or a Writer; estimatePrintedLength gives
 * a size hint.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.DateTimeZone;

public interface DateTimePrinter {

    int estimatePrintedLength();
    void printTo(StringBuffer buf, long instant, Chronology chrono,
            int displayOffset, DateTimeZone displayZone, Locale locale);
    void printTo(Writer out, long instant, Chronology chrono,
            int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(StringBuffer buf, PartialDateTime partial, Locale locale);
    void printTo(Writer out, PartialDateTime partial, Locale locale) throws IOException;
}
