/*
 * Lets a ReadableInterval serve as a duration, period or interval source. Each method casts the
 * given object to ReadableInterval and reads its millis, chronology or field values from it.
 */
package unnamed;

/**
 * Converter that reads durations and periods from a readable interval.
 */
public class MillisDurationConverter
        extends AbstractConverter
        implements DurationConverter, PeriodConverter, IntervalConverter
{
    /** Singleton instance of converter */
    public static final MillisDurationConverter INSTANCE = new MillisDurationConverter();

    @Override
    public long getDurationMillis(Object duration) {
        return ((ReadableInterval) duration).toDurationMillis();
    }

    @Override
    public void setInto(WritableInterval writableInterval, Object duration, Chronology chrono) {
        // The target takes the interval's bounds, and its chronology is the one passed in, or the
        // interval's own when none is given.
        ReadableInterval interval = (ReadableInterval) duration;
        writableInterval.setInterval(interval);
        if (chrono != null) {
            writableInterval.setChronology(chrono);
        } else {
            writableInterval.setChronology(interval.getChronology());
        }
    }

    @Override
    public void setInto(WritablePartial writablePartial, Object duration, Chronology chrono) {
        ReadableInterval interval = (ReadableInterval) duration;
        if (chrono == null) {
            chrono = ChronologyUtils.getIntervalChronology(interval);
        }
        // The chronology splits the span from the start to the end millis into values, which are
        // written into the partial index by index.
        int[] values = chrono.get(writablePartial, interval.getStartMillis(), interval.getEndMillis());
        for (int i=0; i<values.length; i++) {
            writablePartial.setValue(i, values[i]);
        }
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableInterval.class;
    }

    @Override
    public boolean isReadableInterval(Object object, Chronology chrono) {
        // Accepts any object and chronology without checking them.
        return true;
    }

}
