/*
 * Wraps one AutoPermission for a list row, passing its icon resource, title and description
 * through unchanged.
 */
package unnamed;

import com.test.rommatch.entity.AutoPermission;

/**
 * 权限修复列表的一行
 */
public class PermissionItem {

    /**
     * Must not be null, because every getter dereferences it.
     */
    public final AutoPermission permission;

    public PermissionItem(AutoPermission permission) {
        this.permission = permission;
    }

    public int getIconRes() {
        return permission.getIconRes();
    }

    public String getTitle() {
        return permission.getTitle();
    }

    public String getDescription() {
        return permission.getDescription();
    }
}
