/*
 * Schedules one-shot and repeating java.util.Timer jobs that send an empty message with a given
 * what code to a Handler. Each Timer is stored in a static map keyed by handler and code, so it
 * can be cancelled later. TimerKey supplies value equality, so a fresh key built in cancelTimer
 * finds the entry that a schedule call stored. Each Timer runs its task on its own background
 * thread, and the Handler then carries the message to its looper's thread. The map is a plain
 * HashMap shared by every caller.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class HandlerTimers {
    public  static class TimerKey{
        public Handler handler;
        public int what;

        public TimerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TimerKey)) {
                return false;
            }
            TimerKey other = (TimerKey) o;
            // Two keys match only when the what codes are equal and the handlers are equal; two
            // null handlers count as equal.
            return what == other.what && Objects.equals(handler, other.handler);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which keeps HashMap lookups
            // consistent.
            return Objects.hash(handler, what);
        }
    }
    private static Map<TimerKey, Timer> timers = new HashMap<>();

    /**
     * Does nothing for a null handler. Otherwise it cancels any stored Timer for the pair and
     * removes the entry, so cancelling the same pair again does nothing.
     */
    public static void cancelTimer(final Handler handler, final int what) {
        if(handler != null){
            TimerKey key = new TimerKey(handler, what);
            Timer timer = timers.get(key);
            if(timer != null){
                timer.cancel();
            }
            // Removing the entry after cancelling drops the map's reference to the stopped Timer.
            timers.remove(key);
        }

    }

    /**
     * Sends the message once after delay milliseconds; a null handler still gets a Timer, but its
     * task sends nothing.
     */
    public static void scheduleDelayed(final Handler handler, final int what, long delay) {

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(handler!=null) {
                    handler.sendEmptyMessage(what);
                }
            }
        }, delay);

        TimerKey key = new TimerKey(handler, what);
        // Stores the Timer so that cancelTimer can stop it before it fires.
        timers.put(key, timer);
    }

    /**
     * Sends the message first after delay milliseconds and then every peroid milliseconds until it
     * is cancelled.
     */
    public static void schedulePeriodic(final Handler handler, final int what, long delay
            , long peroid) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(handler!=null) {
                    handler.sendEmptyMessage(what);
                }
            }
        }, delay, peroid);
        TimerKey key = new TimerKey(handler, what);
        // If the pair already had a Timer, it is cancelled here so only the newest schedule keeps
        // sending; for example, two calls with the same handler and what 5 leave one Timer
        // running.
        Timer replaced = timers.put(key, timer);
        if (replaced != null) {
            replaced.cancel();
        }
    }

}
