/*
 * Process-wide singleton that writes pushed lines to the system log at info level under the tag
 * "LogPush".
 */
package unnamed;

import android.util.Log;

/**
 * Receives the log lines that LogHelper pushes and hands them to the system log.
 */
public final class LogPushClient {

    private static final LogPushClient INSTANCE = new LogPushClient();

    private LogPushClient() {
    }

    public static LogPushClient getInstance() {
        return INSTANCE;
    }

    public void push(String msg) {
        Log.i("LogPush", msg);
    }
}
