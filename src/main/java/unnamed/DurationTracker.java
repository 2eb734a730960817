/*
 * Measures the time since a set start and records it once as a tracked event. A start of zero or
 * less means nothing is pending, and each report resets it to zero.
 */
package unnamed;

public class DurationTracker {

    private long startTime = 0;

    public void trackElapsed(String category, String name, String actionType, boolean success) {
        if (startTime > 0) {
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            // Result code 2 marks success and 1 marks failure; elapsed is in milliseconds, cast to
            // int.
            short result = success ? (short) 2 : (short) 1;
            new EventTracker().track(category, actionType, elapsed, result, name);
            startTime = 0;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
