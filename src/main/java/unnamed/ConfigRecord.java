/*
 * Records the app's package, version, channel and build id, stores them as Gson JSON through
 * AppSettings, and tells whether the stored record differs from the current one. Call isChanged
 * before save, because save overwrites the stored JSON that isChanged compares against.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 记录配置，并检测配置变更
 */

public class ConfigRecord {

    private String packageName;
    private String versionName;
    private String channel;
    private String buildId;

    public ConfigRecord(String packageName, String versionName, String channel, String buildId) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.channel = channel;
        this.buildId = buildId;
    }

    /**
     * Compares only package, version and channel, using TextUtils.equals so two nulls match; a
     * differing buildId alone does not count as a change.
     */
    private boolean sameAs(ConfigRecord other) {
        return TextUtils.equals(other.packageName, this.packageName)
                && TextUtils.equals(other.versionName, this.versionName)
                && TextUtils.equals(other.channel, this.channel);
    }
    public String getBuildId() {
        return buildId;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChanged() {
        String json = AppSettings.getConfigJson();
        // With no stored JSON, or JSON that Gson cannot parse, the record counts as changed, so a
        // first run reports a change.
        if (TextUtils.isEmpty(json)) {
            return true;
        }

        ConfigRecord old;
        try {
             old = new Gson().fromJson(json,ConfigRecord.class);
        }catch (JsonSyntaxException e){
            return true;
        }

        // 返回和记录的对比，如果不同，即变更
        return !sameAs(old);
    }

    public void save(){
        AppSettings.saveConfigJson(toJson2());
    }

    public String toJson2(){
        return new Gson().toJson(this);
    }

}
