/*
 * Holds one app for the app lists: a PackageInfo from which the package name, version and install
 * times are read on demand, plus a label, size, id, times and the boolean flags the lists toggle.
 * Every getter that reads the PackageInfo works without one, giving null for text and 0 for
 * numbers, so an entry is usable before setPackageInfo is called.
 */
package unnamed;

import android.content.pm.PackageInfo;

/**
 * An app as the app lists keep it: its package info, label, size and the flags the lists set.
 */
public class AppInfo2 {

    /**
     * 0 until setId is called.
     */
    private long id;
    /**
     * May be null; every getter that reads it checks first.
     */
    private PackageInfo packageInfo;
    private String label;
    private boolean systemApp;
    private boolean checked;
    private boolean flagged;
    private boolean allowed;
    private boolean updateAllowed;
    private long size;
    private long recordTime;
    private long updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return packageInfo == null ? null : packageInfo.packageName;
    }

    public String getVersionName() {
        return packageInfo == null ? null : packageInfo.versionName;
    }

    /**
     * 0 without a PackageInfo, which callers cannot tell apart from a real version code of 0.
     */
    public int getVersionCode() {
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public long getFirstInstallTime() {
        return packageInfo == null ? 0L : packageInfo.firstInstallTime;
    }

    /**
     * Same value as getFirstInstallTime; the later update time comes from getLastUpdateTime.
     */
    public long getInstallTime() {
        return getFirstInstallTime();
    }

    public long getLastUpdateTime() {
        return packageInfo == null ? 0L : packageInfo.lastUpdateTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the label field, same as getLabel; null until setLabel runs.
     */
    public String getAppName() {
        return label;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isUpdateAllowed() {
        return updateAllowed;
    }

    public void setUpdateAllowed(boolean updateAllowed) {
        this.updateAllowed = updateAllowed;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
