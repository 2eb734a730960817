/*
 * Holds the title, package name, start time and end time of one app task, exposed through plain
 * getters and setters that store values as given, with no validation.
 */
package unnamed;

/**
 * App的任务信息
 */

public class AppTaskInfo {
    private String title, packageName;
    /**
     * The two times are bare longs with no unit or order enforced, so nothing checks that endTime
     * is not earlier than startTime.
     */
    private long startTime;
    private long endTime;

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
