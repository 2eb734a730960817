/*
 * Holds one mutable public static string that any code in the process may read or replace.
 */
package unnamed;

/**
 * 启动时的来源标记（首次启动或再次启动）
 */
public final class StartFlags {

    public static String value = "";

    private StartFlags() {
    }
}
