/*
 * isAvailable needs Android 10 or later plus the overlay permission, so it is false below Android
 * 10 even when the permission is granted. startActivity adds NEW_TASK to the caller's intent, so a
 * non-activity context can start it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.lorvaria.base.CommonApp;

/**
 * 从后台打开页面：Android 10 起需要悬浮窗权限
 */
public class ActivityStarter {

    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Settings.canDrawOverlays(CommonApp.getInstance().getContext());
    }

    public void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
