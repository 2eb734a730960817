/*
 * A process-wide static slot for a process name; it stays null until something sets it.
 */
package unnamed;

public class ProcessCache {
    public static String processName;
}
