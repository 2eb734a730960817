/*
 * Mutable record describing one APK package. It holds identifiers and download data, file paths,
 * the host context and class loader, parsed manifest details, and run status fields, all public
 * and set directly by callers. Equality and hash code depend only on the package name. Two records
 * for the same package are therefore equal whatever their other fields, so a hash-based collection
 * keeps at most one entry per package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.List;

public class WeaponApkInfo {
	public WeaponApkInfo(){

	}
	/**
	 * Sets six fields; every other field keeps its default, with apkLaunchIndex at -1 and
	 * apkClassName null.
	 */
	public WeaponApkInfo(PackageInfo cloudInfo, int index, String pkgName, String versionName, String url, String md5){
		apkCloudPkgInfo = cloudInfo;
		key = index;
		apkPackageName = pkgName;
		apkVersionName = versionName;
		apkDownloadURL = url;
		apkMD5 = md5;
	}
    public PackageInfo apkCloudPkgInfo;
    public int key;
    public int apkInitStatus;
    public String apkPackageName;
    public String apkVersionName;
    public String apkPkgPath;
    public Context apkHostContext;
    public ClassLoader classLoader;
    public String apkLibPath;
    public String apkDownloadURL;
    public String apkMD5;
    public String apkSignMD5;
    public ActivityInfo[] activities;
    public String dataDir;
    public String apkDexPath;
    public String apkClassName = null;
    public boolean apkLoaded;
    public int apkParseSuc;
    public int apkApplicationTheme;
    public List<IntentFilterInfo> apkIntentFilters;
    public int apkLaunchIndex = -1;
    public long apkStartTime;
    public int duration;
    public int network;
    public boolean apkIsOnce;
    public int apkRunStatus;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance is never equal to this one.
        if (WeaponApkInfo.class != obj.getClass()) {
            return false;
        }
        WeaponApkInfo other = (WeaponApkInfo) obj;
        // Two records with null package names are equal.
        if (apkPackageName == null) {
            if (other.apkPackageName != null) {
                return false;
            }
        } else if (!apkPackageName.equals(other.apkPackageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived only from the package name, matching equals; a null name gives 31.
        int result = apkPackageName == null ? 0 : apkPackageName.hashCode();
        result += 31;
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString renders a null activities array as "null"; any Throwable raised while
        // building the string returns an empty string instead.
        try {
            return "WeaponApkInfo [key=" + key + ", apkInitStatus=" + apkInitStatus + ", apkPackageName=" + apkPackageName
                    + ", apkVersionName=" + apkVersionName + ", apkPkgPath=" + apkPkgPath + ", apkHostContext="
                    + apkHostContext + ", classLoader=" + classLoader + ", apkLibPath=" + apkLibPath
                    + ", apkDownloadURL=" + apkDownloadURL + ", apkMD5=" + apkMD5 + ", apkSignMD5=" + apkSignMD5
                    + ", activities=" + Arrays.toString(activities) + ", dataDir=" + dataDir + ", apkDexPath="
                    + apkDexPath + ", apkClassName=" + apkClassName + ", apkParseSuc=" + apkParseSuc
                    + ", apkApplicationTheme=" + apkApplicationTheme + ", apkIntentFilters=" + apkIntentFilters
                    + ", apkCloudPkgInfo=" + apkCloudPkgInfo + ", apkStartTime=" + apkStartTime + ", duration="
                    + duration + ", network=" + network + ", apkIsOnce=" + apkIsOnce + ", apkRunStatus="
                    + apkRunStatus + "]";
        } catch (Throwable e) {
            return "";
        }
    }
}
