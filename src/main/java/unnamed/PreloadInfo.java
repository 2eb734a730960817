/*
 * Holds one preloadable app entry built from a PreloadConfig: app name, package, download URL, ad
 * source, sort order and ids. fromConfig flattens each config item, its launch and the launch
 * parameters into one PreloadInfo and returns the entries ordered by sort. equals and hashCode use
 * all seven fields, and equals also asks the other object's canEqual, so a subclass that overrides
 * it can decline equality.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreloadInfo {

    /**
     * Copied from the config item, like sort and adSourceId; the three string fields come from the
     * launch parameters and typeId from the launch.
     */
    private int id;

    private String appName;

    private String packageName;

    private String downloadUrl;

    private String adSourceId;

    private int sort;

    private int typeId;


    /**
     * Leaves strings null and numbers 0 until fromConfig fills them through the setters.
     */
    public PreloadInfo() {
    }

    /**
     * 转换响应实体类
     */
    public static List<PreloadInfo> fromConfig(PreloadConfig config) {
        List<PreloadInfo> preloadInfos = new ArrayList<>();
        // A null config or a null list gives an empty mutable list, never null.
        if (config == null || config.getList() == null) return preloadInfos;
        List<PreloadConfig.PreloadItem> items = config.getList();
        for (int i = 0; i < items.size(); i++) {
            PreloadConfig.PreloadItem item = items.get(i);
            PreloadConfig.Launch launch = item.getLaunch();
            // Items without a launch or launch parameters are skipped, so the result can be
            // shorter than the config list.
            if (launch == null) continue;
            PreloadConfig.LaunchParam param = launch.getParam();
            if (param == null) continue;
            PreloadInfo preloadInfo = new PreloadInfo();
            preloadInfo.setPackageName(param.getPackageName());
            preloadInfo.setDownloadUrl(param.getDownloadUrl());
            preloadInfo.setAppName(param.getAppName());
            preloadInfo.setSort(item.getSort());
            preloadInfo.setAdSourceId(item.getAdSourceId());
            preloadInfo.setTypeId(launch.getTypeId());
            preloadInfo.setId(item.getId());
            preloadInfos.add(preloadInfo);
        }
        // Ascending by sort; Collections.sort is stable, so entries with equal sort keep their
        // config order.
        Collections.sort(preloadInfos, (o1, o2) -> o1.getSort() - o2.getSort());
        return preloadInfos;
    }

    /**
     * Used by equals on the other object, which must accept this one for equality to hold.
     */
    public boolean canEqual(Object other) {
        return other instanceof PreloadInfo;
    }

    public int getId() {
        return this.id;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PreloadInfo)) {
            return false;
        } else {
            PreloadInfo other = (PreloadInfo) o;
            // Both sides must agree through canEqual before any field is compared.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getId() != other.getId()) {
                return false;
            } else if (this.getTypeId() != other.getTypeId()) {
                return false;
            } else if (this.getSort() != other.getSort()) {
                return false;
            } else {
                Object this$downloadUrl = this.getDownloadUrl();
                Object other$downloadUrl = other.getDownloadUrl();
                if (this$downloadUrl == null) {
                    if (other$downloadUrl != null) {
                        return false;
                    }
                } else if (!this$downloadUrl.equals(other$downloadUrl)) {
                    return false;
                }

                Object this$packageName = this.getPackageName();
                Object other$packageName = other.getPackageName();
                if (this$packageName == null) {
                    if (other$packageName != null) {
                        return false;
                    }
                } else if (!this$packageName.equals(other$packageName)) {
                    return false;
                }

                Object this$appName = this.getAppName();
                Object other$appName = other.getAppName();
                if (this$appName == null) {
                    if (other$appName != null) {
                        return false;
                    }
                } else if (!this$appName.equals(other$appName)) {
                    return false;
                }

                // adSourceId is compared last; hashCode folds the same seven fields, so equal
                // objects get equal hashes.
                Object this$adSourceId = this.getAdSourceId();
                Object other$adSourceId = other.getAdSourceId();
                if (this$adSourceId == null) {
                    if (other$adSourceId != null) {
                        return false;
                    }
                } else if (!this$adSourceId.equals(other$adSourceId)) {
                    return false;
                }
                return true;
            }
        }
    }

    public String getAdSourceId() {
        return this.adSourceId;
    }

    public int getSort() {
        return this.sort;
    }

    public int getTypeId() {
        return this.typeId;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + value, with 43 used for a null string; for id 1,
        // typeId 2 and sort 3 the running value goes 1, 60, 3542, 208981 before the strings, and
        // later steps may wrap around int.
        int result = 1;
        result = result * 59 + this.getId();
        result = result * 59 + this.getTypeId();
        result = result * 59 + this.getSort();
        Object $downloadUrl = this.getDownloadUrl();
        result = result * 59 + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
        Object $packageName = this.getPackageName();
        result = result * 59 + ($packageName == null ? 43 : $packageName.hashCode());
        Object $appName = this.getAppName();
        result = result * 59 + ($appName == null ? 43 : $appName.hashCode());
        Object $adSourceId = this.getAdSourceId();
        result = result * 59 + ($adSourceId == null ? 43 : $adSourceId.hashCode());
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // The labels between the values come from decoded constants; null strings print as "null".
        return StringDecoder.decode("") +
                this.getId() +
                StringDecoder.decode("") +
                this.getDownloadUrl() +
                StringDecoder.decode("") +
                this.getPackageName() +
                StringDecoder.decode("") +
                this.getAppName() +
                StringDecoder.decode("") +
                this.getAdSourceId() +
                StringDecoder.decode("") +
                this.getTypeId() +
                StringDecoder.decode("") +
                this.getSort() +
                StringDecoder.decode("");
    }

}
