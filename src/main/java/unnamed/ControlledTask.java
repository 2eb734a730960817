/*
 * Contract for a task that can be started, stopped and asked whether it is currently active.
 */
package unnamed;

public interface ControlledTask {
    boolean isActive();

    void start();

    void stop();
}
