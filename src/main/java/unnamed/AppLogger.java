/*
 * Singleton that forwards info and debug messages, and throwables, to CrashLogger; logInfo and
 * logDebug behave identically.
 */
package unnamed;

/**
 * Description: 对外写日志的工具类
 */

public class AppLogger {

    private static AppLogger instance = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return instance;
    }


    public void logInfo(String message) {
        // Concatenating with "" turns a null message into "null".
        CrashLogger.getInstance().log("" + message);
    }

    public void logError(Throwable e) {
        CrashLogger.getInstance().logError(e, "", "");
    }


    public void logDebug(String message) {
        CrashLogger.getInstance().log("" + message);
    }


}
