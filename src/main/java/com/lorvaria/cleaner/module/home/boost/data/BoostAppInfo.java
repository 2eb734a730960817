/*
 * Holds one app's package name, display name, memory size and system flag, with a setter for each
 * field; being Serializable it can travel in a Bundle or Intent extra. Items start selected, so
 * every app is checked until the user clears it. userApps builds a new list without the system
 * apps and leaves the input untouched.
 */
package com.lorvaria.cleaner.module.home.boost.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个可加速（正在运行）的应用：包名、名称、占用内存
 */
public class BoostAppInfo implements Serializable {

    private String packageName;
    private String appName;
    private long memorySize;
    private boolean systemApp;
    private boolean selected = true;

    public BoostAppInfo() {
    }

    /** The apps of the list that are not system apps, in their order. */
    public static ArrayList<BoostAppInfo> userApps(List<BoostAppInfo> apps) {
        ArrayList<BoostAppInfo> userApps = new ArrayList<>();
        // An empty input gives an empty result; a null input throws NullPointerException at this
        // loop.
        for (BoostAppInfo info : apps) {
            if (!info.isSystemApp()) {
                userApps.add(info);
            }
        }
        return userApps;
    }

    /**
     * selected is not a parameter here and keeps its default of true.
     */
    public BoostAppInfo(String packageName, String appName, long memorySize, boolean systemApp) {
        this.packageName = packageName;
        this.appName = appName;
        this.memorySize = memorySize;
        this.systemApp = systemApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
