/*
 * Builds the permission list afresh on each call from string and drawable resources, in a fixed
 * order: notification, usage access, overlay, storage. getAutoPermissions hands back that same
 * list, and isAllPermissionsGranted checks each entry through PermissionChecker2.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * 应用需要用户授予的权限清单
 */
public class PermissionListProvider {

    public static ArrayList<AutoPermission> getPermissionList() {
        // Titles and descriptions are looked up at call time from the app context's resources.
        Context context = AppContext.get();
        // A new ArrayList on every call, so a caller's changes never reach other callers.
        ArrayList<AutoPermission> list = new ArrayList<>();
        list.add(new AutoPermission(AutoPermission.TYPE_NOTIFICATION,
                context.getString(R.string.permission_notification_title),
                context.getString(R.string.permission_notification_desc),
                R.drawable.ic_permission_notification));
        list.add(new AutoPermission(AutoPermission.TYPE_USAGE_ACCESS,
                context.getString(R.string.permission_usage_access_title),
                context.getString(R.string.permission_usage_access_desc),
                R.drawable.ic_permission_usage_access));
        list.add(new AutoPermission(AutoPermission.TYPE_FLOAT_WINDOW,
                context.getString(R.string.permission_float_window_title),
                context.getString(R.string.permission_float_window_desc),
                R.drawable.ic_permission_float_window));
        list.add(new AutoPermission(AutoPermission.TYPE_STORAGE,
                context.getString(R.string.permission_storage_title),
                context.getString(R.string.permission_storage_desc),
                R.drawable.ic_permission_storage));
        return list;
    }

    /** 自动修复处理的权限：清单里的全部 */
    public static ArrayList<AutoPermission> getAutoPermissions() {
        return getPermissionList();
    }

    public static boolean isAllPermissionsGranted() {
        Context context = AppContext.get();
        for (AutoPermission permission : getPermissionList()) {
            // Level 1 is passed but does not affect the result. The loop stops at the first type
            // that is not STATUS_GRANTED; all four granted gives true.
            if (PermissionChecker2.getPermissionStatus(context, permission.getPermissionType(), 1)
                    != PermissionChecker2.STATUS_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
