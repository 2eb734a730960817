/*
 * Maps a permission type from AutoPermission to a granted or denied code. checkPermission and
 * getPermissionStatus give the same answer, and checkLevel never changes it. Each type has its own
 * check: overlay through Settings, notifications through the app-wide switch, usage access through
 * AppOps, and storage through the runtime grant.
 */
package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.test.rommatch.entity.AutoPermission;

/**
 * 查询一项权限当前是否已授予：{@link #STATUS_GRANTED} 已授予，{@link #STATUS_DENIED} 未授予
 */
public class PermissionChecker2 {

    /**
     * Only these two codes are ever returned.
     */
    public static final int STATUS_DENIED = 1;
    public static final int STATUS_GRANTED = 3;

    /**
     * @param checkLevel 调用方的检查场景，结果与它无关
     */
    public static int getPermissionStatus(Context context, int permissionType, int checkLevel) {
        return isGranted(context, permissionType) ? STATUS_GRANTED : STATUS_DENIED;
    }

    public static int checkPermission(Context context, int permissionType, int checkLevel) {
        return getPermissionStatus(context, permissionType, checkLevel);
    }

    private static boolean isGranted(Context context, int permissionType) {
        switch (permissionType) {
            case AutoPermission.TYPE_FLOAT_WINDOW:
                // Below Android 6, drawing overlays needs no user grant, so it counts as granted.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case AutoPermission.TYPE_NOTIFICATION:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case AutoPermission.TYPE_USAGE_ACCESS: {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Usage access is an app-op, not a runtime permission, so checkSelfPermission
                // cannot see it. Only MODE_ALLOWED counts; MODE_DEFAULT reads as denied.
                return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
            case AutoPermission.TYPE_STORAGE:
                return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            default:
                // An unknown type is denied, so it can never let isAllPermissionsGranted pass.
                return false;
        }
    }
}
