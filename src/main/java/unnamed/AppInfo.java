/*
 * Plays two roles. Static helpers read and write string, long and float values in the private
 * "app_info" SharedPreferences file. Each instance holds one app's details: name, path, type,
 * size, system flag, selection and PackageInfo. setValue, putString and put all write to that one
 * store, so getString reads back whatever any of them stored. The float helpers take no Context
 * and obtain the application through Utils.getApp. Setting the timestamp also derives the display
 * text and date parts through TimeFormatter.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class AppInfo {
    /**
     * Every static accessor opens this single file in MODE_PRIVATE, so all keys share one
     * namespace whatever their type. Reading a key as a different type than it was stored with
     * makes SharedPreferences throw ClassCastException.
     */
    private static final String PREFS = "app_info";

    /** Stores one app-wide value under its key. */
    public static void setValue(android.content.Context context, String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The app-wide value stored under key ("" when none). */
    public static String getString(android.content.Context context, String key) {
        return context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).getString(key, "");
    }

    /** Reports one app event with its value. */
    public static void trackEvent(android.content.Context context, String event, String value) {
        // The context argument is not used; the event goes to EventTracker3 as is.
        EventTracker3.trackEvent(event, value);
    }

    /** 名称 */
    private String name;

    private String path;

    /** 类型 */
    private int type;

    /** 大小 */
    private long size;

    /** 判断是否是系统程序 */
    private boolean system;

    /** 包信息 */
    private PackageInfo packageInfo;

    /** 是否选中 */
    private boolean selected;

    /**
     * Only setTimestamp assigns this field, and it also recomputes dateText and dateParts. Until
     * it is first called, both of those are null.
     */
    private long timestamp;
    private String dateText;
    private String[] dateParts;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
    /**
     * Returns null when no PackageInfo has been set. getVersionCode gives 0 and getVersionName
     * gives null in the same case.
     */
    public String getPackageName() {
        if(packageInfo!=null){
            return packageInfo.packageName;
        }
        return null;
    }

    public String getPath() {
        return path;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public String getDateText() {
        return dateText;
    }
    public String[] getDateParts() {
        return dateParts;
    }

    public int getVersionCode(){
        if(packageInfo!=null){
            return packageInfo.versionCode;
        }
        return 0;
    }
    public String getVersionName(){
        if(packageInfo!=null){
            return packageInfo.versionName;
        }
        return null;
    }
    public boolean isSystem() {
        return system;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSystem(boolean isSys) {
        this.system = isSys;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setSize(long size) {
        this.size = size;
    }
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * dateText and dateParts have no setters of their own, so they always match the last timestamp
     * set here.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.dateText = TimeFormatter.format(timestamp);
        this.dateParts = TimeFormatter.formatParts(timestamp, 1);
    }

    /**
     * putString and put are aliases of setValue and write to the same key in the same file.
     */
    public static void putString(android.content.Context context, String key, String value) {
        setValue(context, key, value);
    }

    public static void put(android.content.Context context, String key, String value) {
        setValue(context, key, value);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static long getLong(android.content.Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong(android.content.Context context, String key, long value) {
        context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * Reads the same "app_info" file as the Context-taking helpers, but reaches it through the
     * application that Utils.getApp returns.
     */
    public static float getFloat(String key, float defaultValue) {
        return com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
                .getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
                .edit().putFloat(key, value).apply();
    }
}
