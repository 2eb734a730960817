/*
 * Static logging helpers for the infoc reporting path, gated by the public enabled flag. debug,
 * error and fatal write to Logcat only when enabled, and fatal throws instead when
 * CommonDataProvider reports debug mode. logException turns an exception's stack trace into text
 * and hands it to reportError, which queues an upload through AppConfig.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import com.cm.base.infoc.state.InfocState;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class InfocLogger {

    public static boolean enabled = false;

    private static int errorCount = 0;


    public static void logException(Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.fillInStackTrace().printStackTrace(printWriter);
        reportError(writer.toString());
    }

    public static void debug(String s) {
        if (enabled) {
            Log.d("infoc_log", s);
        }
    }

    public static void error(String s) {
        if (enabled) {
            final String escapeString = s
                    + "   PID:" + android.os.Process.myPid() + " TID:" + android.os.Process.myTid();
            Log.e("infoc_log", escapeString);
        }
    }

    public static void fatal(String msg) {
        if (enabled) {
            if (CommonDataProvider.isDebugMode()) {
                throw new RuntimeException(msg);
            } else {
                Log.e("infoc_log", msg);
            }
        }
    }

    /**
     * 上报Error
     */
    public static void reportError(String str) {
        if (!enabled) {
            // 未开启时只输出日志
            Log.e("infoc_log", str);
            return;
        }

        // Reporting stops once errorCount exceeds 10, so at most 11 reports are queued per
        // process: counts 0 through 10 pass, and the eleventh submission raises the count to 11.
        if (CommonDataProvider.getInfocState() == InfocState.CLOSED || errorCount > 10) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("err_code", 0);
        cv.put("msg", str);

        PendingWrite pending = new PendingWrite();
        pending.action = 6;
        pending.table = "85";
        pending.values = cv;
        AppConfig.getInstance().submit(pending);

        ++errorCount;
    }

}
