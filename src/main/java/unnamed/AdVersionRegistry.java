/*
 * Maps ad-network keys to AdVersion constants and reports version info for them in two ways.
 * getVersionInfo copies the code and name carried by the constant itself. loadVersionInfo reads
 * two static fields by reflection from the class that the constant names as its build config, and
 * caches each result per key in adInfoCache. loadAllVersions runs that load for every registered
 * key to fill the cache up front. Both maps are plain HashMaps, filled in the static initializer
 * and shared by all callers without locking.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告sdk的版本信息
 * */
public class AdVersionRegistry {

    /**
     * Field names looked up on each build-config class; both must be declared there, or the load
     * fails.
     */
    public static final String targetCodeFieldName = StringCodec.decode("");
    public static final String targetNameFieldName = StringCodec.decode("");
    /**
     * Only keys present here get any version info; unknown keys make both lookup methods return
     * early.
     */
    public static final Map<String, AdVersion> adVersions = new HashMap<>();
    public static final Map<String, VersionInfo> adInfoCache = new HashMap<>();

    public static final class VersionInfo {
        public String targetName;
        public int targetCode;

        public int getTargetCode() {
            return targetCode;
        }

        public String getTargetName() {
            return targetName;
        }
    }

    static {
        adVersions.put(StringCodec.decode(""), AdVersion.CSJ); // 穿山甲
        adVersions.put(StringCodec.decode(""), AdVersion.GDT); // 广点通
        adVersions.put(StringCodec.decode(""), AdVersion.KuaiShou); // 快手
        adVersions.put(StringCodec.decode(""), AdVersion.MOBVISTA);
        adVersions.put(StringCodec.decode(""), AdVersion.AdTalk);
        adVersions.put(StringCodec.decode(""), AdVersion.BAIDU);
        adVersions.put(StringCodec.decode(""), AdVersion.HongYi);
        adVersions.put(StringCodec.decode(""), AdVersion.OneWay);
        adVersions.put(StringCodec.decode(""), AdVersion.Plb);
        adVersions.put(StringCodec.decode(""), AdVersion.Sigmob);
        adVersions.put(StringCodec.decode(""), AdVersion.TongWan);
        adVersions.put(StringCodec.decode(""), AdVersion.Tuia);
        adVersions.put(StringCodec.decode(""), AdVersion.TuiaFox);
        adVersions.put(StringCodec.decode(""), AdVersion.Vloveplay);
        adVersions.put(StringCodec.decode(""), AdVersion.WangMai);
        adVersions.put(StringCodec.decode(""), AdVersion.YiXuan);
        adVersions.put(StringCodec.decode(""), AdVersion.MUSTANG);
        adVersions.put(StringCodec.decode(""), AdVersion.CSJMediation);
        adVersions.put(StringCodec.decode(""), AdVersion.TopOn);
        adVersions.put(StringCodec.decode(""), AdVersion.Bingomobi);
        adVersions.put(StringCodec.decode(""), AdVersion.Inmobi);
        adVersions.put(StringCodec.decode(""), AdVersion.MobTech);
        adVersions.put(StringCodec.decode(""), AdVersion.Qiooh);
    }

    /**
     * Never returns null: an unregistered key yields a VersionInfo with code 0 and a null name.
     */
    @NonNull
    public static VersionInfo getVersionInfo(String adName) {
        VersionInfo info = new VersionInfo();
        AdVersion adVersion = adVersions.get(adName);
        if (adVersion == null) {
            return info;
        }
        info.targetCode = adVersion.getTargetCode();
        info.targetName = adVersion.getTargetName();
        return info;
    }

    public static void loadAllVersions() {
        for (String key : adVersions.keySet()) {
            loadVersionInfo(key);
        }
    }

    /**
     * Returns null for an unregistered key, an empty build-config name or any reflection failure;
     * otherwise returns the cached or freshly read info.
     */
    public static VersionInfo loadVersionInfo(String adName) {
        do {
            AdVersion adVersion = adVersions.get(adName);
            if (adVersion == null) {
                return null;
            }
            // A cached entry is returned even if it came from a failed load.
            if (adInfoCache.containsKey(adName)) {
                return adInfoCache.get(adName);
            }
            String configName = adVersion.getBuildConfigName();
            if (TextUtils.isEmpty(configName)) {
                return null;
            }
            VersionInfo info = new VersionInfo();
            try {
                // 通过反射读取 BuildConfig 中的版本字段
                Class<?> clazz = Class.forName(configName);
                Field codeField = clazz.getDeclaredField(targetCodeFieldName);
                Field nameField = clazz.getDeclaredField(targetNameFieldName);
                codeField.setAccessible(true);
                nameField.setAccessible(true);

                // get(null) only works for static fields; an instance field throws and lands in
                // the catch, as does a non-Integer value at the cast below.
                Object code = codeField.get(null);
                Object name = nameField.get(null);

                info.targetCode = (int) code;
                info.targetName = (String) name;
            } catch (Exception e) {
                // Marks the failed entry: this call returns null, but later calls for the same key
                // find this cached info with Integer.MAX_VALUE and a null name.
                info.targetCode = Integer.MAX_VALUE;
                LogUtils.loge(StringCodec.decode(""),
                        StringCodec.decode("") + adName + StringCodec.decode("") + e.getMessage());
                return null;
            } finally {
                // Runs on success and failure alike, so each key is reflected at most once and a
                // failure is never retried.
                adInfoCache.put(adName, info);
            }
            return info;
        } while (false);
    }

}
