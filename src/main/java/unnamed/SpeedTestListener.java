/*
 * SpeedTestManager calls these through its main-thread Handler: onStart first, then repeated
 * onProgress, then onFinish.
 */
package unnamed;

/**
 * 测速过程回调（主线程）。速度单位：字节/秒；-1 表示没有测得。
 */
public interface SpeedTestListener {

    void onStart();

    void onProgress(long downSpeed, long upSpeed);

    void onFinish(long downSpeed, long upSpeed);
}
