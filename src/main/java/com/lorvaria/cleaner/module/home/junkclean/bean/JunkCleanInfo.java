/*
 * Plain mutable holder for one row of the junk list. The adapter reads choosed, fileSize, type,
 * icon and scanFinish to draw rows and to work out ticks and totals. It defines no equals or
 * hashCode, so maps keyed by it match by object identity.
 */
package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

import java.io.Serializable;

/**
 * A group, an item or a sub-item of the junk clean list: what it is, where its files are, how big
 * they are and whether it is chosen for cleaning.
 */
public class JunkCleanInfo implements Serializable {

    private String name;
    private String path;
    private long fileSize;
    /**
     * The tick. The adapter's toggles set it, and refreshGroup sets it for groups.
     */
    private boolean choosed;
    /**
     * refreshGroup compares this by reference. Because the class is Serializable, the object
     * stored here must itself be Serializable or serialization fails.
     */
    private IJunkType type;
    private String packageName;
    private boolean system;
    /**
     * A drawable resource id. 0 means none, and the adapter then leaves the row's icon unchanged.
     */
    private int icon;
    private String netIcon;
    /**
     * While this is false and the adapter is not in result mode, the group shows the loading mark
     * and cannot be toggled.
     */
    private boolean scanFinish;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setIsChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public IJunkType getType() {
        return type;
    }

    public void setType(IJunkType type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSystem() {
        return system;
    }

    public void setIsSystem(boolean system) {
        this.system = system;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public boolean isScanFinish() {
        return scanFinish;
    }

    public void setIsScanFinish(boolean scanFinish) {
        this.scanFinish = scanFinish;
    }
}
