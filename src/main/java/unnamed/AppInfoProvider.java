/*
 * Contract for an app entry: read its id, version, key, icon, name, package and status, and set
 * its download URL and status.
 */
package unnamed;

public interface AppInfoProvider<T> {
    String getAppId();

    String getAppVersion();

    String getAppKey();

    void setDownloadUrl(String url);

    void setStatus(int status);

    String getAppIcon();

    String getAppName();

    String getPackageName();

    int getStatus();
}
