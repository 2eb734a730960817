/*
 * Finds the current process name and caches it in ProcessCache.processName. It first matches the
 * pid against ActivityManager's running processes. If that list cannot be obtained, it reads
 * /proc/self/cmdline instead. Only a non-null result is reused; a null result is looked up again
 * on the next call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.util.List;

/**
 * 进程名获取
 */
public class ProcessNameHelper {

    @Nullable
    public static String getProcessName(Context context) {
        if (null == ProcessCache.processName) {
            String currentProcessName = null;

            // 通过ActivityManager 获取进程名
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = null;
            try {
                if (activityManager != null) {
                    runningAppProcessInfoList = activityManager.getRunningAppProcesses();
                }
            } catch (Throwable e) {
                // ignore
            }
            if (runningAppProcessInfoList == null) {
                // 获取失败时从 /proc/self/cmdline 读取
                FileInputStream in = null;
                try {
                    String fn = "/proc/self/cmdline";
                    in = new FileInputStream(fn);
                    byte[] buffer = new byte[256];
                    int len = 0;
                    int b;
                    // Stops at the first NUL byte, at end of file (-1) or after 256 bytes. cmdline
                    // separates arguments with NUL, so only the first argument, the process name,
                    // is kept, and longer names are cut at 256 bytes.
                    while ((b = in.read()) > 0 && len < buffer.length) {
                        buffer[len++] = (byte) b;
                    }
                    if (len > 0) {
                        currentProcessName = new String(buffer, 0, len, "UTF-8");
                    }
                } catch (Throwable e) {
                    // ignore
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable e) {
                        }
                    }
                }
                // A failed or empty read caches null, which the check above treats as not yet
                // known.
                ProcessCache.processName = currentProcessName;
            } else {
                // If no entry matches the pid, the name stays null and the next call tries again.
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                    if (appProcess.pid == pid) {
                        currentProcessName = appProcess.processName;
                    }
                }
                ProcessCache.processName = currentProcessName;
            }
        }
        return ProcessCache.processName;
    }

}
