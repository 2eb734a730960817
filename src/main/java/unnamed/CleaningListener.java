/*
 * The callbacks a cleaning run reports through when it starts, completes or is cancelled.
 */
package unnamed;

/**
 * Told when a cleaning starts, ends or is given up.
 */
public interface CleaningListener {
    void onStart();

    void onComplete();

    void onCancel();
}
