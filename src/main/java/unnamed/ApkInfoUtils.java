/*
 * Builds app records from APK files on disk and from installed-package data, and converts those
 * records to and from database rows. parseApkInfo fills file facts first and then whatever the
 * package manager can read from the archive. toAppInfo adds a label and a system-app flag.
 * fromCursor and toContentValues map record fields to columns whose names come from
 * StringDecoder.decode, with booleans stored as 1 or 0.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

public class ApkInfoUtils {
    /**
     * Returns null for a null context; otherwise behaves exactly like parseApkInfo with the
     * context's package manager.
     */
    public static ApkFileInfo getApkInfo(Context context, String filePath) {
        if (context == null) return null;
        PackageManager pm = context.getPackageManager();
        return parseApkInfo(pm, filePath);
    }

    public static ApkFileInfo parseApkInfo(PackageManager pm, String filePath) {
        // Rejects null managers, null or empty paths, and paths that do not end with the decoded
        // suffix, before touching the file system.
        if (pm == null || filePath == null || TextUtils.isEmpty(filePath) || !filePath.endsWith(StringDecoder.decode(""))) return null;

        File apkFile = new File(filePath);
        // A missing file gives null rather than a record with zero size.
        if (!apkFile.exists()) {
            return null;
        }
        // File facts are set even when the archive later fails to parse, so callers can get a
        // record with a path and size but no package info.
        ApkFileInfo apkFileInfo = new ApkFileInfo();
        apkFileInfo.setPath(filePath);
        apkFileInfo.setSize(apkFile.length());
        apkFileInfo.setLastModified(apkFile.lastModified());

        String name = null;
        // Flags 0 ask only for basic package fields; a null result leaves the label and package
        // info unset.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, 0);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            if(appInfo!=null) {
                // Pointing both source dirs at the archive lets getApplicationLabel load the label
                // from the APK's own resources instead of an installed copy.
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                CharSequence cs = pm.getApplicationLabel(appInfo).toString();
                if (cs != null) {
                    name = cs.toString();
                }
                apkFileInfo.setLabel(name);
            }
            apkFileInfo.setPackageInfo(pkgInfo);
        }
        return apkFileInfo;
    }

    /**
     * Returns null when either argument is null; without an ApplicationInfo the record keeps only
     * the package info, with no label and no system flag set.
     */
    public static AppInfo2 toAppInfo(PackageManager pm, PackageInfo pkgInfo) {
        if (pm == null || pkgInfo == null) return null;
        AppInfo2 appInfo = new AppInfo2();
        ApplicationInfo pInfo = pkgInfo.applicationInfo;
        if (pInfo != null) {
            String name = null;
            CharSequence cs = pm.getApplicationLabel(pInfo).toString();
            if (cs != null) {
                name = cs.toString();
            }
            appInfo.setLabel(name);

            //builtIn
            int flag = pInfo.flags;
            // Apps that ship with the system and were later updated still count as system apps,
            // because either flag bit sets the result.
            boolean buildIn = ((flag & (ApplicationInfo.FLAG_SYSTEM)) != 0) || ((flag & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);
            appInfo.setSystemApp(buildIn);
        }

        appInfo.setPackageInfo(pkgInfo);
        return appInfo;
    }

    /**
     * Reads only the cursor's current row, so the caller must position it first; a column missing
     * from the row makes getColumnIndex return -1.
     */
    public static AppInfo2 fromCursor(Cursor cursor) {
        if(cursor == null) return null;
        AppInfo2 appInfo = new AppInfo2();
        appInfo.setRecordTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfo.setLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
        // Only a stored value of exactly 1 maps to true; 0 or any other number is false.
        appInfo.setChecked(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfo.setSize(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfo.setSystemApp(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfo.setFlagged(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);

        // A fresh PackageInfo carries just the five stored fields and has no ApplicationInfo.
        PackageInfo pkgInfo = new PackageInfo();
        pkgInfo.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        pkgInfo.versionCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        pkgInfo.versionName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        pkgInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        pkgInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        appInfo.setPackageInfo(pkgInfo);
        return appInfo;
    }

    public static ContentValues toContentValues(AppInfo2 appInfo) {
        if(appInfo == null) return null;

        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(""), appInfo.getPackageName());
        cv.put(StringDecoder.decode(""), appInfo.getVersionName());
        cv.put(StringDecoder.decode(""), appInfo.getVersionCode());
        cv.put(StringDecoder.decode(""), appInfo.getSize());
        // Booleans are written as 1 or 0 so fromCursor's comparison with 1 reads them back.
        cv.put(StringDecoder.decode(""), appInfo.isChecked() ? 1 : 0);
        cv.put(StringDecoder.decode(""), appInfo.isSystemApp() ? 1 : 0);
        cv.put(StringDecoder.decode(""), appInfo.getFirstInstallTime());
        cv.put(StringDecoder.decode(""), appInfo.getLastUpdateTime());
        cv.put(StringDecoder.decode(""), appInfo.isFlagged());
        return cv;
    }

}
