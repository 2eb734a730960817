/*
 * A mutable record filled through setters: path, size, modification time, app label and package
 * info. Readers get the path, the size and a display name.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.io.File;

/**
 * An installation package (.apk) found on the storage.
 */
public class ApkFileInfo {

    private String path;
    private long size;
    private long lastModified;
    private String label;
    private PackageInfo packageInfo;

    /** The app's label when the package could be read, else the file's name. */
    public String getName() {
        // Falls back to the last path segment, so /sdcard/Download/x.apk gives x.apk. With neither
        // label nor path set, new File(null) throws NullPointerException.
        return label != null ? label : new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
