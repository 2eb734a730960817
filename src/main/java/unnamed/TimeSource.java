package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A source for the current time value.
 *
 * <p>The default implementation can be obtained from {@link #getDefault()}.
 */
@Beta
@GwtCompatible
public abstract class TimeSource {

    /**
     * Returns the current time value.
     *
     * @return the current time value
     */
    @CanIgnoreReturnValue
    public abstract long getTimeMillis();

    public static TimeSource getDefault() {
        return (defaultSource);
    }

    private static final TimeSource defaultSource =
            new TimeSource() {
                @Override
                public long getTimeMillis() {
                    return SystemClock2.now();
                }
            };
}
