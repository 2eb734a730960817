/*
 * Decides on the shared background executor whether a scan task is due, using a remote enable
 * flag, a period in hours and a stored last-run time. If the full period has passed, it queues the
 * scan, records the current time and arms an alarm one period ahead; otherwise it arms the alarm
 * for the time still left.
 */
package unnamed;

import android.content.Context;

public class PeriodicTaskScheduler {

    public Context context;

    public PeriodicTaskScheduler(Context context) {
        this.context = context;
    }

    public void schedulePeriodicTask() {
        try {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        RemoteConfig config = new RemoteConfig(context);
                        // Defaults to enabled (1) when the config has no value; any other value
                        // skips both the scan and the alarm.
                        int enabled = config.getInt("", 1);
                        if (enabled == 1) {
                            long last = config.getLastTime();
                            long now = System.currentTimeMillis();
                            // Hours to milliseconds: the default of 6 gives 21,600,000 ms, and the
                            // long constant keeps the product from overflowing int.
                            long period = config.getInt("", 6) * 3600000L;
                            // Despite the name this is elapsed time since the last run; e.g. a
                            // last run 2 h ago with a 6 h period arms the alarm for 4 h.
                            long remaining = now - last;
                            if (remaining >= period) {
                                // Trigger immediately and schedule the next one
                                triggerTask();
                                config.setLastTime(now);
                                AlarmScheduler.schedule(context, period);
                            } else {
                                // Schedule remaining time
                                AlarmScheduler.schedule(context, period - remaining);
                            }
                        }
                    } catch (Throwable e) {
                        ErrorLogger.log(e);
                    }
                }
            });
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    private void triggerTask() {
        try {
            // Queued on the same single-thread executor, so the scan runs only after the current
            // check has finished.
            AsyncExecutor.getInstance().execute(new ScanTask(context));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
}
