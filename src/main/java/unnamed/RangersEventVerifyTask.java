/*
 * A BaseTask2 that sends its stored event name through EventTracker2 each time it runs and always
 * reports success. It is always enabled and returns 1000 both as its delay and as its single
 * interval.
 */
package unnamed;

public class RangersEventVerifyTask extends BaseTask2 {

    public final String eventName;

    public RangersEventVerifyTask(TaskContext2 taskContext, String eventName) {
        super(taskContext);
        this.eventName = eventName;
    }

    @Override
    public boolean execute() {
        EventTracker2.sendEvent(null, eventName);

        return true;
    }

    @Override
    public String getTaskName() {
        return "RangersEventVerify";
    }

    @Override
    public long[] getIntervals() {
        return new long[]{1000};
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getDelay() {
        return 1000;
    }
}
