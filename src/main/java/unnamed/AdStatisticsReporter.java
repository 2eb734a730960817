/*
 * Builds JSON analytics events for the ad lifecycle (request, load, fill, impression, click,
 * close, reward, cache, config and pool results) from a StatisticsAdBean and hands each one to
 * EventReporter3. Every event method fills a JSONObject: most call putCommonParams, which first
 * calls putPositionParams, and then add their own timing or error fields. The result goes through
 * uploadEvent on a lazily created singleton. buildPayload merges those fields with a device map
 * that the singleton builds once, plus channel, city and a timestamp. Two event names are also
 * passed to UploadManager, and in debug builds the payload is logged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public report method is static and reaches shared state only through getInstance(). The
 * only per-instance state is the device map built by the constructor, so the map is computed once
 * per process and reused for every event.
 */
public class AdStatisticsReporter {

    /**
     * Holds the device and app fields merged into every payload by buildPayload. It is set only in
     * the constructor and wrapped as unmodifiable, so no event can change the base fields that
     * later events see.
     */
    private final Map<String, Object> commonParams;

    /**
     * Maps an error code to the message or messages that isIgnoredError treats as ignorable for
     * that code. It is filled once in the static block and only read afterwards.
     */
    private static final Map<Integer, String> errorMessages;

    public static String TAG = StringDecoder.decode("");

    static {
        // The map is fully populated here, before any static method can run, so isIgnoredError
        // never sees a partially filled table.
        errorMessages = new HashMap<>();
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");

    }

    /**
     * 构建设备信息
     * @return 设备信息
     */
    private Map<String, Object> buildDeviceParams(){
        // Collects device, OS, app-version, screen and id values into a fresh map. Each step that
        // can fail either falls back to a default value or leaves its keys out, so the constructor
        // never throws from here.
        Map<String, Object> deviceParams = new HashMap<>();

        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Build.VERSION.RELEASE is checked for null and replaced by a decoded default. The same
        // value is stored under two keys, a pattern repeated for several fields below.
        deviceParams.put(StringDecoder.decode(""), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(""));

        deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.a());

        deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.a());

        deviceParams.put(StringDecoder.decode(""), Build.BRAND);

        String mobile;
        // Build.MODEL is read once into a local. When it is null or empty, a decoded default goes
        // under both keys. Otherwise the trimmed model is used, so a value like " Pixel 7 " is
        // stored as "Pixel 7".
        if (TextUtils.isEmpty(mobile = Build.MODEL)) {
            deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            deviceParams.put(StringDecoder.decode(""), mobile.trim());
            deviceParams.put(StringDecoder.decode(""), mobile.trim());
        }

        // If the package lookup throws, the exception is dropped and the three version keys are
        // simply absent from the map. Later events then carry no app-version fields.
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionName);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionCode);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {
        }

        // DisplayMetrics gives the starting size. On API 17 and above it is replaced below by the
        // display's real size, which can be larger because it includes areas the metrics may leave
        // out.
        DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The rotation and the real size depend on the WindowManager lookup. Any exception in this
        // block lands in the catch, which stores the plain DisplayMetrics width and height instead
        // of the values derived from rotation.
        try {
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int orientation = display.getRotation();

            // Display.getRealSize was added in API 17, so older devices keep the DisplayMetrics
            // width and height read above.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // The rotation and the size are passed together to two helpers, and each result is
            // stored under two keys. If display.getRealSize ran but a later call threw, the catch
            // uses whatever width and height were assigned by then.
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.c(orientation, width, height));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.b(orientation, width, height));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.c(orientation, width, height));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.b(orientation, width, height));
        } catch (Exception e) {
            deviceParams.put(StringDecoder.decode(""), width);
            deviceParams.put(StringDecoder.decode(""), height);
            deviceParams.put(StringDecoder.decode(""), width);
            deviceParams.put(StringDecoder.decode(""), height);
        }

        // The Android id is added only when it is non-empty. A null or empty id leaves both keys
        // out rather than sending a blank value.
        String aId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        if (!TextUtils.isEmpty(aId)) {
            deviceParams.put(StringDecoder.decode(""), aId);
            deviceParams.put(StringDecoder.decode(""), aId);
        }

        deviceParams.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());
        // The numeric constant is put as an Integer, so it is serialized as a JSON number, not a
        // string.
        deviceParams.put(StringDecoder.decode(""), 636);

        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // The map is wrapped so it cannot be changed through commonParams. buildPayload copies it
        // into a new JSONObject for each event instead of editing it.
        return Collections.unmodifiableMap(deviceParams);
    }

    private AdStatisticsReporter() {
        // Runs once, when InstanceHolder is first loaded. Any cost of reading package info and
        // display data is paid on the first report call, not at SDK start.
        this.commonParams = buildDeviceParams();
    }

    /*******************事件统计*****************/

    /**
     * 上报广告点击
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        // A null bean is dropped silently. No event is sent and nothing is logged.
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The shared position and ad fields are written first, and the click-specific fields
            // are added after them. Any key that is written twice keeps its later value.
            putCommonParams(statisticsAdBean, params);
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            // The ad-pool position id is optional and is added only when it is not null, so the
            // key is absent rather than set to JSON null.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());

            // Upload happens inside the try, so a JSONException from any put above cancels the
            // whole click event.
            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告关闭
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // Same layout as the click event, but it sends the close duration and does not include
            // the ad-pool position id.
            putCommonParams(statisticsAdBean, params);
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes position, strategy-config and user-location fields into params. The bean must be
     * non-null. A JSONException is caught here, so a failure leaves params partly filled, and the
     * caller still goes on to add its own fields.
     */
    private static void putPositionParams(StatisticsAdBean statisticsAdBean, JSONObject params){
        try {
            params.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());


            // When the bean has no vAdPosId, the real ad position id and name are sent under the
            // v-keys instead. Example: an empty vAdPosId with adPosId "p1" puts "p1" under that
            // key.
            String vAdPosId = statisticsAdBean.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)){
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            } else {
                params.put(StringDecoder.decode(""), vAdPosId);
                params.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            }

            // The real position name is written again under a separate key, whichever branch ran
            // above.
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            params.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            // Global config and group-package support are read from process-wide singletons at
            // call time, so they reflect the state when the event is built, not when the ad was
            // requested.
            params.put(StringDecoder.decode(""), GlobalConfigManager.getInstance().getConfigValue());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            params.put(StringDecoder.decode(""), statisticsAdBean.getLoadMode());

            // IP and city are added only when a user service is registered and it returns a login
            // result. Otherwise both keys are left out.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userLoginResult = userService.getWxUserInfo();

                if (userLoginResult != null) {
                    String address = userLoginResult.getCurrentIp();
                    String city = userLoginResult.getCurrentCity();

                    params.put(StringDecoder.decode(""), address);
                    params.put(StringDecoder.decode(""), city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告展示
     * @param statisticsAdBean 广告信息
     */
    public static void reportImpression(StatisticsAdBean statisticsAdBean, int errCode, String errMsg) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);
            // errCode and errMsg are stored as given. errMsg may be null, and JSONObject.put with
            // a null value removes the key instead of storing it.
            params.put(StringDecoder.decode(""), errCode);
            params.put(StringDecoder.decode(""), errMsg);
            params.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            // -1 marks "no cached ecpm", so the field is sent only when a real value is present.
            if(statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }

            params.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            params.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());

            // The event name depends on whether errCode equals 200. One name is used for that code
            // and a different one for any other code, while the parameters stay the same.
            if (errCode == 200) {
                getInstance().uploadEvent(StringDecoder.decode(""), params);

            } else {
                getInstance().uploadEvent(StringDecoder.decode(""), params);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*******************广告日志上报统计*****************/
    /**
     * 上报请求耗时
     * @param statisticsAdBean 广告信息
     */
    public static void reportRequestTake(StatisticsAdBean statisticsAdBean, int errorCode) {
        // Reports how long the request took. The caller's errorCode goes into the payload
        // alongside the bean's start, finish and duration values.
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);

            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            // The bean supplies getAdRequestTake, which is stored as it is. It is not recomputed
            // here from the start and finish times.
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            params.put(StringDecoder.decode(""), errorCode);

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报广告加载事件
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdLoad(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();

        // No try block is needed because putCommonParams catches JSONException itself. These
        // one-line events are always uploaded, even if some shared fields failed to be written.
        putCommonParams(statisticsAdBean, params);

        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * 上报广告填充回传事件
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdFilled(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();

        putCommonParams(statisticsAdBean, params);

        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * 上报广告错误事件
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdError(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();

        putCommonParams(statisticsAdBean, params);

        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * 上报广告开始事件
     * @param statisticsAdBean 广告信息
     */
    public static void reportAdStart(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();

        putCommonParams(statisticsAdBean, params);

        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * 上报广告关闭激励耗时
     * @param statisticsAdBean 广告信息
     */
    public static void reportRewardClose(StatisticsAdBean statisticsAdBean) {
        // Same fields as the click event minus the ad-pool id, with the reward-close duration as
        // the last value.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardCloseTake());

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报广告激励耗时
     * @param statisticsAdBean 广告信息
     */
    public static void reportRewardTake(StatisticsAdBean statisticsAdBean) {
        // Like reportRewardClose, but the last field is the reward duration from getAdRewardTake.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            params.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes. If the bean is not flagged for source-request upload, or if its strategy
     * type matches one decoded value and the error is not ignorable, the event is only logged in
     * debug builds. In every other case it is uploaded.
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean, int errCode, String errMsg) {
        if (statisticsAdBean == null) {
            return;
        }

        // The log-only branches build the same params as the upload path and wrap them with a
        // name/value pair. They never call uploadEvent, so nothing reaches EventReporter3 from
        // them.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject params = new JSONObject();
                    putCommonParams(statisticsAdBean, params);

                    params.put(StringDecoder.decode(""), errCode);
                    params.put(StringDecoder.decode(""), errMsg);

                    params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                    JSONObject sendJson = new JSONObject();
                    sendJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    sendJson.put(StringDecoder.decode(""), params);

                    LogUtils.logd(TAG, JsonUtils.formatJson(sendJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        // getStgType() is dereferenced directly, so it must not return null on this path. The
        // ignorable-error check runs only for the one matching strategy type.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode("")) && !isIgnoredError(errCode, errMsg)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject params = new JSONObject();
                    putCommonParams(statisticsAdBean, params);

                    params.put(StringDecoder.decode(""), errCode);
                    params.put(StringDecoder.decode(""), errMsg);

                    params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                    JSONObject sendJson = new JSONObject();
                    sendJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    sendJson.put(StringDecoder.decode(""), params);

                    LogUtils.logd(TAG, JsonUtils.formatJson(sendJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        // Reached when upload is enabled and either the strategy type differs or the error is in
        // the ignore table for that code.
        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);

            params.put(StringDecoder.decode(""), errCode);
            params.put(StringDecoder.decode(""), errMsg);

            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告缓存成功（缓存结果）
     */
    public static void reportCacheResult(StatisticsAdBean spaceBean, long cacheTake) {
        // spaceBean must be non-null because nothing checks for null before putPositionParams
        // dereferences it. This event uses only the position fields and its own field list, not
        // putCommonParams.
        JSONObject params = new JSONObject();
        try {
            putPositionParams(spaceBean, params);
            params.put(StringDecoder.decode(""), spaceBean.getSourceId());
            params.put(StringDecoder.decode(""), spaceBean.getPlacementId());

            params.put(StringDecoder.decode(""), spaceBean.getStgId());
            params.put(StringDecoder.decode(""), spaceBean.getStgName());
            params.put(StringDecoder.decode(""), spaceBean.getCrowdId());
            params.put(StringDecoder.decode(""), spaceBean.getAdModule());
            params.put(StringDecoder.decode(""), spaceBean.getAdModuleName());
            params.put(StringDecoder.decode(""), spaceBean.getStgType());

            params.put(StringDecoder.decode(""), spaceBean.getAdEcpm());
            params.put(StringDecoder.decode(""), spaceBean.getAdEcpmReveal());

            params.put(StringDecoder.decode(""), spaceBean.getFillCount());
            params.put(StringDecoder.decode(""), spaceBean.getUnitRequestNum());
            params.put(StringDecoder.decode(""), spaceBean.getUnitRequestType());
            params.put(StringDecoder.decode(""), spaceBean.getPriority());
            params.put(StringDecoder.decode(""), spaceBean.getWeight());
            params.put(StringDecoder.decode(""), spaceBean.getStratifyBestWaiting());

            params.put(StringDecoder.decode(""), spaceBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), spaceBean.getFinishRequestTime());

            // The cacheTake argument is stored here, while spaceBean.getCacheTake() below goes
            // under a separate key and is sent only when positive.
            params.put(StringDecoder.decode(""), cacheTake);

            params.put(StringDecoder.decode(""), spaceBean.getSessionId());

            params.put(StringDecoder.decode(""), spaceBean.getCachePlacementId());
            params.put(StringDecoder.decode(""), spaceBean.getCacheSourceId());
            // Both cached and current placement ecpm use -1 to mean "unset". Those keys are
            // omitted, while the ids and priorities around them are always written.
            if (spaceBean.getCachePlacementEcpm() != -1) {
                params.put(StringDecoder.decode(""), spaceBean.getCachePlacementEcpm());
            }
            params.put(StringDecoder.decode(""), spaceBean.getCachePlacementPriority());

            params.put(StringDecoder.decode(""), spaceBean.getCurrentPlacementId());
            params.put(StringDecoder.decode(""), spaceBean.getCurrentSourceId());
            if (spaceBean.getCurrentPlacementEcpm() != -1) {
                params.put(StringDecoder.decode(""), spaceBean.getCurrentPlacementEcpm());
            }

            params.put(StringDecoder.decode(""), spaceBean.getCurrentPlacementPriority());

            // A zero or negative bean cache duration is treated as not measured and is left out of
            // the payload.
            if(spaceBean.getCacheTake() > 0){
                params.put(StringDecoder.decode(""), spaceBean.getCacheTake());
            }

            getInstance().uploadEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 上报优化的广告展示
     *
     * @param statisticsAdBean 广告信息
     */
    public static void reportWinImpression(StatisticsAdBean statisticsAdBean) {
        // Impression variant without error fields. It always uses one event name and reads the
        // win-pool ecpm instead of the ad-pool one.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putCommonParams(statisticsAdBean, params);

            params.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            // Same -1 rule as in reportImpression, applied to the win-pool cached ecpm.
            if(statisticsAdBean.getWinAdPoolCachePlacementEcpm() != -1) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().uploadEvent(StringDecoder.decode(""), params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the code is in errorMessages and its entry matches errMessage. A code
     * that is missing always gives false.
     */
    private static boolean isIgnoredError(int errCode, String errMessage) {
        if (errorMessages.containsKey(errCode)) {
            String message = errorMessages.get(errCode);
            // An entry with an empty message counts as a match for any errMessage, including null.
            if (TextUtils.isEmpty(message)) {
                return true;
            }

            if (message == null) {
                return false;
            }

            // An entry without the separator must equal errMessage exactly. An entry with the
            // separator is split into alternatives, and any exact match among them returns true.
            if (!message.contains(StringDecoder.decode(""))) {
                return message.equals(errMessage);

            } else {
                // String.split treats its argument as a regular expression, so the separator is
                // read with regex rules, and trailing empty pieces are dropped.
                String[] messages = message.split(StringDecoder.decode(""));
                for (String spaceBean: messages) {
                    if (spaceBean.equals(errMessage)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * 上报统计明细信息
     */
    public static void reportObject(AdEventData adEventData) {
        // adEventData must be non-null because getClass() is called on it. fastjson serializes it
        // with a class-based filter and no extra features, and the text is then parsed into an
        // org.json object for uploadEvent.
        String obj2Json = JSON.toJSONString(adEventData, new ClassSerializeFilter(adEventData.getClass()), SerializerFeature.EMPTY);

        try {
            // If the fastjson text cannot be parsed as a JSON object, the exception is printed and
            // no event is sent.
            JSONObject detailObj = new JSONObject(obj2Json);
            getInstance().uploadEvent(StringDecoder.decode(""), detailObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends only position and strategy-config fields. statisticsAdBean must be non-null because
     * nothing checks for it before putPositionParams reads it.
     */
    public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
        JSONObject params = new JSONObject();
        try {
            putPositionParams(statisticsAdBean, params);

            params.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            params.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());

            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

            params.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The upload is outside the try, so the event is still sent with whatever fields were
        // written before a JSONException.
        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * Sends only timing, result code and global config, with no position or ad fields. It is
     * uploaded after the try, so a failed put still sends the fields written before it.
     */
    public static void reportAdPoolResult(StatisticsAdBean statisticsAdBean) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            params.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            params.put(StringDecoder.decode(""), GlobalConfigManager.getInstance().getConfigValue());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }

    /**
     * Holder-class idiom: the JVM runs the static initializer when getInstance first touches this
     * class, and class initialization runs it only once.
     */
    public static class InstanceHolder {

        private static final AdStatisticsReporter instance = new AdStatisticsReporter();

        private InstanceHolder() {
        }

        public static AdStatisticsReporter getInstance() {
            return instance;
        }
    }

    /**
     * All static report methods go through this accessor, which makes the first report call build
     * the device map.
     */
    private static AdStatisticsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Position fields come first, then placement, mediation, strategy, ad-content, ecpm, style and
     * session fields. JSONException is caught here, so callers that do not handle it still get a
     * partly filled object.
     */
    private static void putCommonParams(StatisticsAdBean statisticsAdBean, JSONObject params) {
        putPositionParams(statisticsAdBean, params);
        try {
            params.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            params.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());

            params.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            params.put(StringDecoder.decode(""), statisticsAdBean.getStgType());

            // -1 means no best-waiting value was recorded, so the key is left out instead of
            // sending -1.
            long winWaiting = statisticsAdBean.getStratifyBestWaiting();
            if(winWaiting != -1) {
                params.put(StringDecoder.decode(""), winWaiting);
            }


            // Each ad-content string (advertiser ids, app name, package, developer, titles,
            // images) is added only when non-empty, so blank values never reach the payload.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAdIcon())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdIcon());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAdImage())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdImage());
            }

            // The promotion ecpm is a reference type here and is sent only when non-null, while
            // the main ecpm and its reveal value are always sent.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());

            params.put(StringDecoder.decode(""), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                params.put(StringDecoder.decode(""), adStyleName);
            }
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            params.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());

            params.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            params.put(StringDecoder.decode(""), statisticsAdBean.getWeight());

            params.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());

            // The SDK version code is sent only when the version name is non-empty, so the two
            // keys are present together or both absent.
            if(!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                params.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Minimal position event. statisticsAdBean must be non-null, and the event is uploaded after
     * the try, even if a put fails.
     */
    public static void reportAdPosition(final StatisticsAdBean statisticsAdBean) {
        JSONObject params = new JSONObject();
        try {

            params.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            params.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());

            params.put(StringDecoder.decode(""), GlobalConfigManager.getInstance().getConfigValue());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decode(""), params);
    }






    /**
     * Delegates directly to VersionProvider and does not cache the result.
     */
    public static String getSdkVersion(){
        return VersionProvider.getVersion();
    }

    /**
     * Public entry for events built outside this class. It goes through saveEvent, which never
     * calls UploadManager, even for event names that uploadEvent would also send there.
     */
    public static void upload(String eventName, JSONObject params) {
        getInstance().saveEvent(eventName, params);
    }


    /**
     * Builds the full payload and posts it to EventReporter3. A JSONException from buildPayload
     * drops the event without any log.
     */
    public void saveEvent(String eventName, JSONObject params){
        try {
            JSONObject json = buildPayload(eventName, params);
            EventReporter3.getInstance(SceneAdSdk.getApplication()).postEvent(eventName, json);
        } catch (JSONException e) {
            // Do nothing
        }
    }

    /**
     * Same as saveEvent, but for two decoded event names the finished payload is also passed to
     * UploadManager. The object passed there is the same one given to EventReporter3.
     */
    public void uploadEvent(String eventName, JSONObject params){
        try {
            JSONObject json = buildPayload(eventName, params);
            EventReporter3.getInstance(SceneAdSdk.getApplication()).postEvent(eventName, json);
            // 两个特定事件额外交给上传管理器
            if(eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                UploadManager.getInstance().execUpload(SceneAdSdk.getApplication(), eventName, json);
            }
        } catch (JSONException e) {
            // Do nothing
        }
    }

    /**
     * Builds a fresh payload on each call: a copy of the shared device map, then per-call values,
     * then the caller's params via a helper, then channel-derived flags. The debug log shows the
     * raw params or the full payload depending on the event-name prefix.
     */
    private JSONObject buildPayload(String eventName, JSONObject params) throws JSONException {
        // The JSONObject map constructor copies the entries, so puts below change only this
        // payload and not commonParams.
        final JSONObject json = new JSONObject(commonParams);
        // The channel is used three times below, including a call to equals on it, so
        // ChannelProvider must return non-null here.
        String channel = ChannelProvider.getChannel(SceneAdSdk.getApplication());
        json.put(StringDecoder.decode(""), channel);
        ISdkConfigService sdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
        // ISdkConfigService must be registered with ServiceLocator, because its result is
        // dereferenced with no null check.
        json.put(StringDecoder.decode(""), sdkConfigService.getCity());
        // java.sql.Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss.fffffffff, read
        // at payload build time rather than when the event happened.
        json.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        // The caller's params are handed to this helper after the base fields are set. The three
        // puts that follow run after it, so their keys keep the values written here.
        StatisticsDataAUtils.e(params, json);

        //测试版本
        json.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
        //渠道号
        json.put(StringDecoder.decode(""), channel);
        json.put(StringDecoder.decode(""), true);

        // Debug logging only. It does not change the returned payload.
        if (SceneAdSdk.isDebug()) {
            JSONObject send = new JSONObject();
            // For names with the decoded prefix only the caller's params are logged. For any other
            // name the whole merged payload is logged.
            if (eventName.startsWith(StringDecoder.decode(""))) {
                send.put(eventName, params);
            } else {
                send.put(eventName, json);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(send.toString()));
        }

        return json;
    }


}
