/*
 * Counts events per day in default preferences, storing a count and the day of year it was written
 * under keys built from the given prefix; reads give zero when the stored day is not today.
 */
package net.velverex;

import android.content.Context;

import java.util.Calendar;

import unnamed.DefaultPreferences;

public class DailyCounter {

    private static final String TAG = "DailyCounter";

    public static final String KEY_COUNT = "_dcount";
    public static final String KEY_DATE = "_ddate";

    private final Context context;
    private final String prefix;

    public DailyCounter(Context context, String prefix) {
        this.prefix = prefix;
        this.context = context;
    }

    public static int getDayIndexOfYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public int getTodayCount() {
        int date = getDayIndexOfYear();
        // DAY_OF_YEAR starts at 1, so the default 0 for an unset date never matches and the read
        // gives zero.
        if(date == DefaultPreferences.getInt(context, prefix + KEY_DATE, 0)) {
            return DefaultPreferences.getInt(context, prefix + KEY_COUNT, 0);
        }
        return 0;
    }

    public int increaseTodayCount() {
        int count = getTodayCount() + 1;

        setTodayCount(count);

        return count;
    }

    public void setTodayCount(int count) {
        DefaultPreferences.putInt(context, prefix + KEY_COUNT, count);

        // Stamping today's day with every write lets getTodayCount accept this count until the day
        // changes.
        int today = getDayIndexOfYear();
        DefaultPreferences.putInt(context, prefix + KEY_DATE, today);
    }
}
