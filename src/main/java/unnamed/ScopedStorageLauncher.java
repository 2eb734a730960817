/*
 * Starts an intent with read access to its uri granted, and only logs the error when no app
 * handles it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * 分区存储（Android 10 起）下打开文件：授予读取权限后启动
 */
public final class ScopedStorageLauncher {

    private ScopedStorageLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        // The flags are added to the caller's own intent. NEW_TASK lets a context that is not an
        // activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
