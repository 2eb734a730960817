/*
 * Builds the request parameters used for ad server calls. One method makes a signed query string
 * for an ad fetch; the others make key/value bodies for single and batch event logs, place lookups
 * and activity calls. Values are read fresh on every call from CampaignConfig, DeviceInfo2,
 * NetworkUtils2 and AppInfoUtils, and nothing is cached here. Each builder is independent, so they
 * can be called in any order.
 */
package unnamed;

import android.content.Context;

import com.bx.adsdk.bean.BatchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdRequestParams {

    /**
     * The signature is computed over secretKey, appKey, consumerId and one captured time, and that
     * same time is sent as timestamp so the receiver can recompute it. rt is a second clock read
     * and can be a few milliseconds later than timestamp. Every value is appended as given, with
     * no encoding step here. The result begins with "?" and is meant to be appended to a base URL.
     */
    public static String buildQueryString(Context context, String placeId, String extData, String adSources) {
        long time = System.currentTimeMillis();
        String appKey = CampaignConfig.getAppKey();
        String secretKey = CampaignConfig.getSecretKey();
        String consumerId = CampaignConfig.getUserId();
        String deviceId = DeviceInfo2.getDeviceId2(context);
        String sign = SignUtils.sign(secretKey, appKey, time, consumerId);
        String sb = "?appKey=" + appKey +
                "&timestamp=" + time +
                "&consumerId=" + consumerId +
                "&sign=" + sign +
                "&deviceId=" + deviceId +
                "&sdkVersion=" + "1.4.3.5" +
                "&rt=" + System.currentTimeMillis() +
                "&placeId=" + placeId +
                "&appVersion=" + AppInfoUtils.getVersionName(context) +
                "&extData=" + extData +
                "&adSources=" + adSources +
                "&screenWidth=" + DeviceInfo2.getScreenWidth(context) +
                "&screenHeight=" + DeviceInfo2.getScreenHeight(context) +
                "&carrier=" + DeviceInfo2.getOperatorType(context);
        return sb;
    }

    /**
     * Each bean is serialized to JSON with Gson and parsed back into an untyped HashMap, which
     * turns it into a plain map of its serialized fields. Gson parses JSON numbers in an untyped
     * map as Double, so an int field of 3 comes back as 3.0. List order is preserved, and an empty
     * input gives an empty list.
     */
    public static ArrayList<HashMap> toMapList(ArrayList<BatchBean> beans) {
        ArrayList<HashMap> mapArray = new ArrayList();
        Gson gson = new Gson();

        for (int index = 0; index < beans.size(); ++index) {
            String json = gson.toJson(beans.get(index));
            HashMap map = gson.fromJson(json, HashMap.class);
            mapArray.add(map);
        }

        return mapArray;
    }

    /**
     * These are the fields shared with the batch variant, plus the three place fields. logType is
     * stored as a String through concatenation, so 2 becomes "2".
     */
    public static Map<String, Object> buildLogParams(Context context, String appKey, String user, int logType, String placeId, String placeMaterialId, String materialId) {
        Map<String, Object> body = new HashMap();
        body.put("appKey", appKey);
        body.put("ip", NetworkUtils2.getValue(context, "IP"));
        body.put("ua", DeviceInfo2.getUserAgent(context));
        body.put("deviceId", DeviceInfo2.getDeviceId2(context));
        body.put("consumerId", user);
        body.put("osType", "android");
        body.put("logType", "" + logType);
        body.put("placeId", placeId);
        body.put("placeMaterialId", placeMaterialId);
        body.put("materialId", materialId);
        return body;
    }

    /**
     * Carries the same device and user fields as buildLogParams, but the per-event place fields
     * are replaced by one "placeMaterials" list built by toMapList.
     */
    public static Map<String, Object> buildBatchLogParams(Context context, String appKey, String user, ArrayList<BatchBean> beans) {
        Map<String, Object> body = new HashMap();
        body.put("appKey", appKey);
        body.put("ip", NetworkUtils2.getValue(context, "IP"));
        body.put("ua", DeviceInfo2.getUserAgent(context));
        body.put("deviceId", DeviceInfo2.getDeviceId2(context));
        body.put("consumerId", user);
        body.put("osType", "android");
        body.put("placeMaterials", toMapList(beans));
        return body;
    }

    /**
     * requestType is the fixed string "1". rt is stored as a Long of the current milliseconds, not
     * as a String.
     */
    public static Map<String, Object> buildPlaceRequestParams(String user, String placeId) {
        Map<String, Object> body = new HashMap();
        body.put("appKey", CampaignConfig.getAppKey());
        body.put("consumerId", user);
        body.put("requestType", "1");
        body.put("placeId", placeId);
        body.put("rt", System.currentTimeMillis());
        return body;
    }

    /**
     * appKey comes from CampaignConfig, not from a parameter. Unlike the place requests, this body
     * carries no rt timestamp.
     */
    public static Map<String, Object> buildActivityParams(String id, String placeId, String user, String extParams, String activityType) {
        Map<String, Object> body = new HashMap();
        body.put("appKey", CampaignConfig.getAppKey());
        body.put("placeId", placeId);
        body.put("consumerId", user);
        body.put("extParams", extParams);
        body.put("activityType", activityType);
        return body;
    }

    /**
     * Has the same shape as buildPlaceRequestParams, except that several place identifiers travel
     * as one string under "placeIds".
     */
    public static Map<String, Object> buildPlacesRequestParams(String user, String keys) {
        Map<String, Object> body = new HashMap();
        body.put("appKey", CampaignConfig.getAppKey());
        body.put("consumerId", user);
        body.put("requestType", "1");
        body.put("placeIds", keys);
        body.put("rt", System.currentTimeMillis());
        return body;
    }

}
