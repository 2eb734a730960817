/*
 * Converts an arbitrary object into milliseconds and a Chronology, resolved either from a given
 * chronology or for a given zone.
 */
package unnamed;

import org.joda.time.DateTimeZone;

public interface TimeObjectConverter extends ChronologyAware {

    long parseMillis(Object object, Chronology chrono);
    Chronology resolveChronology(Object object, Chronology chrono);

    Chronology resolveChronologyInZone(Object object, DateTimeZone zone);
}
