/*
 * Checks DailyCounter against the app's default preferences. A count is kept per name and survives
 * a new instance, and a count stored under another day reads as zero and restarts.
 */
package net.velverex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DefaultPreferences;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    @Test
    public void countsUpWithinTheDay() {
        DailyCounter counter = new DailyCounter(RuntimeEnvironment.getApplication(), "clean");
        assertEquals(0, counter.getTodayCount());
        assertEquals(1, counter.increaseTodayCount());
        assertEquals(2, counter.increaseTodayCount());
        // A fresh instance reads 2, so the count lives in the preferences, not in the object. The
        // name "boost" has its own count and starts at 0.
        assertEquals(2, new DailyCounter(RuntimeEnvironment.getApplication(), "clean").getTodayCount());
        assertEquals(0, new DailyCounter(RuntimeEnvironment.getApplication(), "boost").getTodayCount());
    }

    @Test
    public void aCountOfAnotherDayStartsOverAtOne() {
        Context context = RuntimeEnvironment.getApplication();
        DailyCounter counter = new DailyCounter(context, "clean");
        counter.setTodayCount(7);
        // Picks a day index that differs from today's: on day 1 it uses 2, otherwise yesterday.
        // For example, today 45 gives 44.
        int otherDay = DailyCounter.getDayIndexOfYear() == 1 ? 2 : DailyCounter.getDayIndexOfYear() - 1;
        // Writes the date key directly, as the name plus KEY_DATE, so the stored count of 7 looks
        // as if it came from another day.
        DefaultPreferences.putInt(context, "clean" + DailyCounter.KEY_DATE, otherDay);
        assertEquals(0, counter.getTodayCount());
        // The stale 7 is not carried on: the increase starts from 0 and gives 1.
        assertEquals(1, counter.increaseTodayCount());
        assertEquals(1, counter.getTodayCount());
    }
}
