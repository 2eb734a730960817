package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class WallClock {
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    private static long baseWallTime;
    private static long baseElapsedTime;

    public static long currentTimeMillis() {
        // Once a wall time has been synced, advance it by the elapsed realtime since then.
        final long localSystemTime;
        if (baseWallTime == Integer.MIN_VALUE || baseElapsedTime == Integer.MIN_VALUE) {
            localSystemTime = System.currentTimeMillis();
        } else {
            localSystemTime = baseWallTime + (SystemClock.elapsedRealtime() - baseElapsedTime);
        }
        return localSystemTime;
    }


    // A slot starts at 16:00 of each day (in epoch time); true when both times fall in the same slot.
    public static boolean isSameTimeSlot(long time1, long time2) {
        long day1 = time1 / DAY_MILLIS * DAY_MILLIS;
        long day2 = time2 / DAY_MILLIS * DAY_MILLIS;
        long slot1 = day1;
        long slot2 = day2;
        if (time1 % DAY_MILLIS / HOUR_MILLIS >= 16) {
            slot1 += DAY_MILLIS;
        }
        if (time2 % DAY_MILLIS / HOUR_MILLIS >= 16) {
            slot2 += DAY_MILLIS;
        }

        return slot1 == slot2;
    }

    public static void syncWallTime(long wallTime) {
        baseWallTime = wallTime;
        baseElapsedTime = SystemClock.elapsedRealtime();
    }

    static {
        baseWallTime = Integer.MIN_VALUE;
        baseElapsedTime = Integer.MIN_VALUE;
    }
}
