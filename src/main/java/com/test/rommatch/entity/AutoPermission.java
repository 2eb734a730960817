/*
 * Immutable description of one permission the user must grant. Its permissionType holds one of the
 * TYPE constants, which BasePermissionActivity uses to pick a settings page and to check status.
 */
package com.test.rommatch.entity;

/**
 * 一项需要用户授予的权限：类型、名称、说明和图标
 */
public class AutoPermission {

    /** 悬浮窗 */
    public static final int TYPE_FLOAT_WINDOW = 1;
    /** 通知 */
    public static final int TYPE_NOTIFICATION = 2;
    /** 使用情况访问 */
    public static final int TYPE_USAGE_ACCESS = 4;
    /** 存储 */
    public static final int TYPE_STORAGE = 5;

    /**
     * Any value other than 1, 2 or 4 leads BasePermissionActivity to the app details settings
     * page.
     */
    private final int permissionType;
    private final String title;
    private final String description;
    private final int iconRes;

    public AutoPermission(int permissionType, String title, String description, int iconRes) {
        this.permissionType = permissionType;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }
}
