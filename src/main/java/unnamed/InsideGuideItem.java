/*
 * Holds one in-app guide entry (banner image, texts, target app name and package, a URL and a
 * local file path) and answers whether the target app is installed and whether its file is on
 * disk. Plain setters and getters fill and read the public fields. isInstall checks the app
 * context and the shared guide manager's current response before the package, and isDownloadFinish
 * checks localPath. No setter validates its input, so null values are stored and returned as
 * given.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;

public final class InsideGuideItem implements InsideGuideDetail {

    /**
     * 按钮显示文案
     */
    public String buttonText;
    /**
     * 背景图地址
     */
    public String bannerUrl;
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题，具体内容。
     */
    public String subtitle;
    /**
     * 跳转的APK名称
     */
    public String appName;
    /**
     * apk包名，需要根据这个检测跳转的应用是否安装；
     */
    public String packageName;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when three checks pass in this order: a non-null app context, a guide
     * response with non-empty data, and the package being installed. A null context or an empty
     * response returns false before any package lookup runs.
     */
    @Override
    public boolean isInstall() {
        Context context = AdSpUtils.getAppContext();
        if (context == null) {
            return false;
        }

        GuideResponse response = InsideGuideManager.getInstance(context).getGuideResponse();

        return response != null && !TextUtils.isEmpty(response.getData()) && AppUtils2.isPackageInstalled(context, packageName);
    }


    /**
     * Path that isDownloadFinish hands to the file check; it stays null until setLocalPath is
     * called.
     */
    public String localPath;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean isDownloadFinish() {
        return AdSpUtils.isFileExists(localPath);
    }

}
