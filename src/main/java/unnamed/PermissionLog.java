/*
 * Static Android logging helpers whose wrapper methods log under the class TAG, PermissionTest.
 * Debug and info output goes through chunking methods that split text into 2000-character pieces,
 * each logged under the tag with its piece index appended. Error, verbose and logInfo make a
 * single Log call. The enabled checks return true, so printStackTrace prints any non-null
 * throwable and verbose always logs.
 */
package unnamed;

import android.util.Log;

public class PermissionLog {
    private static final String TAG = "PermissionTest";

    private static int MAX_LOG_LENGTH = 2000;

    public static void debug(String message) {
        debugWithTag(TAG, message);
    }

    public static void debugWithTag(String tag, String message) {
        printDebugChunks(TAG, message);
    }

    /**
     * 分段打印，最多 100 段，每段的 tag 后缀为段序号
     */
    public static void printDebugChunks(String tag, String message) {
        int logMaxLength = MAX_LOG_LENGTH;
        // 2000 每段打印的长度,可修改.
        final int len = message.length();
        final int countOfSub = 100;
        int index = 0;

        // Each pass logs message[index, logMaxLength) and moves both bounds on by MAX_LOG_LENGTH
        // until the rest fits. For example, 4500 characters through debug log 0–2000, 2000–4000
        // and 4000–4500 under PermissionTest0, PermissionTest1 and PermissionTest2. After 100
        // chunks the loop ends, so characters past 200000 are not logged. An empty message logs
        // one empty chunk, and a null message throws NullPointerException.
        for (int i = 0; i < countOfSub; i++) {
            if (len <= logMaxLength) {
                // 最后一段打印
                String sub = message.substring(index, len);
                Log.d(tag + i, sub);
                break;
            } else {
                // 剩余的字符串还很多,截取2000
                String sub = message.substring(index, logMaxLength);
                index = logMaxLength;
                logMaxLength = index + MAX_LOG_LENGTH;
                Log.d(tag + i, sub);
            }
        }
    }

    public static void error(String message) {
        errorWithTag(TAG, message);
    }

    public static void errorWithTag(String tag, String message) {
        Log.e(TAG, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void info(String message) {
        infoWithTag(TAG, message);
    }

    public static void infoWithTag(String tag, String message) {
        printInfoChunks(TAG, message);
    }

    /**
     * 分段打印，最多 100 段，每段的 tag 后缀为段序号
     */
    public static void printInfoChunks(String tag, String message) {
        int logMaxLength = MAX_LOG_LENGTH;
        // 2000 每段打印的长度,可修改.
        final int len = message.length();
        final int countOfSub = 100;
        int index = 0;

        // Same chunking and limits as printDebugChunks, written at info level.
        for (int i = 0; i < countOfSub; i++) {
            if (len <= logMaxLength) {
                // 最后一段打印
                String sub = message.substring(index, len);
                Log.i(tag + i, sub);
                break;
            } else {
                // 剩余的字符串还很多,截取2000
                String sub = message.substring(index, logMaxLength);
                index = logMaxLength;
                logMaxLength = index + MAX_LOG_LENGTH;
                Log.i(tag + i, sub);
            }
        }
    }

    public static void printStackTrace(Throwable throwable) {
        // printStackTrace writes to standard error rather than through Log.
        if (isStackTraceEnabled() && throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void verbose(String message) {
        verboseWithTag(TAG, message);
    }

    public static void verboseWithTag(String tag, String message) {
        // isVerboseEnabled returns true, so the message is always logged.
        if (isVerboseEnabled()) {
            Log.v(TAG, message);
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(TAG, msg);
    }

    private static boolean isDebugEnabled() {
        return true;
    }

    private static boolean isErrorEnabled() {
        return true;
    }

    private static boolean isInfoEnabled() {
        return true;
    }

    private static boolean isVerboseEnabled() {
        return true;
    }

    private static boolean isStackTraceEnabled() {
        return true;
    }
}
