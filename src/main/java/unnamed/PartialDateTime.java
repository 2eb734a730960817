/*
 * Describes a date-time made of an indexed set of fields, each readable by index or field type,
 * comparable to other partial date-times and convertible to a full DateTime.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

public interface PartialDateTime extends Comparable<PartialDateTime> {
    @Override
    boolean equals(Object other);

    int get(DateTimeFieldType type);

    Chronology getChronology();

    DateTimeField getField(int index);

    DateTimeFieldType getFieldType(int index);

    int getValue(int index);

    @Override
    int hashCode();

    boolean isSupported(DateTimeFieldType type);

    int size();

    DateTime toDateTime(DateTimeZoneProvider base);

    @Override
    String toString();
}
