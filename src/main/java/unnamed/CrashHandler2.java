/*
 * Installs a process-wide handler for uncaught exceptions that optionally reports each throwable,
 * always passes it to CrashLogger's handleException, and then forwards it to the default handler
 * captured at install time. Both flags are static and start false, so reporting stays off until
 * enableReport is called, and disableInstall only has effect if it is called before install.
 */
package unnamed;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static boolean installDisabled;

    /**
     * Starts false, so reportException is skipped unless enableReport has been called.
     */
    private static boolean reportEnabled;

    private CrashHandler2() {
    }

    public static void disableReport() {
        CrashHandler2.reportEnabled = false;
    }

    public static void disableInstall() {
        CrashHandler2.installDisabled = true;
    }

    public static void enableReport() {
        CrashHandler2.reportEnabled = true;
    }

    private static Thread.UncaughtExceptionHandler defaultHandler;

    public static void install() {
        if (!installDisabled) {
            // The previous default is read before it is replaced, since reading it afterwards
            // would return this handler instead.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2());
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (reportEnabled) {
            CrashLogger.getInstance().reportException(e);
        }
        CrashLogger.getInstance().handleException(e);
        // Pass the crash on to the handler that was installed before this one
        Thread.UncaughtExceptionHandler previousHandler = defaultHandler;
        if (null != previousHandler) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
