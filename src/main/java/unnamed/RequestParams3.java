/*
 * Assembles the values that network requests share: host URLs that depend on the environment, a
 * device-information JSON object, payload wrapping and a token string. Each host getter reads the
 * net mode from the ad service found through ServiceLocator and returns one decoded constant for
 * each mode case. buildDeviceInfo gathers identifiers, channel and version values from the ad
 * service, the user service and android.os.Build. putDeviceInfo inserts that object into a
 * caller's payload and then wraps the payload with wrapObject. Every key and host string goes
 * through StringDecoder.decode.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.encode.AESUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams3 {

    /**
     * The net mode value that each host getter tests first; the deprecated constant below has the
     * same value.
     */
    public static final int DEFAULT_MODE = 0;

    @Deprecated
    public static final int DEFAULT_MODE_DEPRECATED = 0;

    /**
     * Prefers the ad service's mid-info device id and falls back to the Android ID only when that
     * id is null or empty.
     */
    public static String getDeviceId(Context context) {
        String deviceId = ServiceLocator.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }

        return deviceId;
    }

    /**
     * Compares the net mode with 0, 2 and 3, so mode 1 and any other value reach the last return.
     * getNetMode is called again for each comparison rather than read once.
     */
    public static String getApiHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * Uses the same mode dispatch as getApiHost, with its own decoded constants.
     */
    public static String getH5Host() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    public static String getLogHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    public static String getStatHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * Uses the same four-way mode dispatch as the other host getters.
     */
    public static String getConfigHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    public static String getAdHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * Only separates mode 0 from all other modes, so modes 2, 3 and any other value share the
     * second constant.
     */
    public static String getPayHost() {
        return getAdService().getNetMode() == DEFAULT_MODE ? StringDecoder.decode("") : StringDecoder.decode("");
    }


    /**
     * Uses the same four-way dispatch; a mode other than 0, 2 or 3 gets the last constant.
     */
    public static String getUploadHost() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");

        }

        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }


        return StringDecoder.decode("");
    }

    /**
     * 将数组包装成json数据对象
     *
     * @param jsonArray 原生Json数组
     */
    public static JSONObject wrapArray(JSONArray jsonArray) {
        JSONObject jsonData = new JSONObject();
        try {
            // A failure in put is swallowed, so the caller gets an empty object rather than null.
            jsonData.put(StringDecoder.decode(""), jsonArray);
        } catch (Exception e1) {
        }
        return jsonData;
    }

    /**
     * 将数据对象包装成json数据对象，失败时返回原对象
     *
     * @param jsonObject 原生Json数据对象
     */
    public static JSONObject wrapObject(JSONObject jsonObject) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            // When wrapping fails the caller's own instance is returned unwrapped, so the result
            // may be the same object that was passed in.
            jsonData = jsonObject;
        }
        return jsonData;
    }

    /**
     * Creates a new object on every call, and a null context yields an empty one. Separate try
     * blocks keep a failure in the identifier fields from stopping the later fields. An exception
     * in the outer block returns whatever fields were put before it.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        final IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        final IUserService service = ServiceLocator.getService(IUserService.class);

        if (context == null) {
            return deviceInfo;
        }

        try {

            String deviceId;

            // When the Android ID is disabled a decoded constant replaces the device id, and
            // neither the mid-info id nor the Android ID is read.
            if (adService.isDisableAndroidId()) {
                deviceId = StringDecoder.decode("");
            } else {
                deviceId = adService.getMidInfoDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Machine.getAndroidId(context);
                }
            }

            // The same device id is sent twice, once AES-encrypted and once through
            // digestDeviceId. An empty id gives an empty string under both keys.
            try {
                String str_android_id = "";
                if (!TextUtils.isEmpty(deviceId)) {
                    str_android_id = AESUtils.encrypt(deviceId);
                }
                deviceInfo.put(StringDecoder.decode(""), str_android_id);

                String str_device_id = "";
                if (!TextUtils.isEmpty(deviceId)) {
                    str_device_id = EncodeUtils.digestDeviceId(deviceId);
                }
                deviceInfo.put(StringDecoder.decode(""), str_device_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The IMEI is encrypted only when it is non-empty. Its own catch lets the remaining
            // fields still be added when reading or encrypting it fails.
            try {
                String imei = Machine.getIMEI(context);
                String str_imei = "";
                if (!TextUtils.isEmpty(imei)) {
                    str_imei = AESUtils.encrypt(imei);
                }
                deviceInfo.put(StringDecoder.decode(""), str_imei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            deviceInfo.put(StringDecoder.decode(""), adService.getPrdId());// product id
            deviceInfo.put(StringDecoder.decode(""), adService.getActivityChannel());// 活动渠道号
            deviceInfo.put(StringDecoder.decode(""), adService.getCurChannel());//当前系统渠道好

            deviceInfo.put(StringDecoder.decode(""), adService.getSDKVersionName()); // sdk version name
            deviceInfo.put(StringDecoder.decode(""), adService.getSDKVersionCode());// sdk code
            deviceInfo.put(StringDecoder.decode(""), AppUtils2.getVersionName(context, context.getPackageName()));
            deviceInfo.put(StringDecoder.decode(""), AppUtils2.getVersionCode(context, context.getPackageName()));
            deviceInfo.put(StringDecoder.decode(""), adService.getAppPversionCode());// app build version
            deviceInfo.put(StringDecoder.decode(""), adService.getOaId());// oaid
            // The start-from value is URL-encoded with a decoded charset name. If that charset is
            // unsupported, control jumps to the outer catch, and brand, model, package name, cid
            // and user id are all left out.
            String startFrom = adService.getStartFrom();
            deviceInfo.put(StringDecoder.decode(""), !TextUtils.isEmpty(startFrom)
                    ? URLEncoder.encode(startFrom, StringDecoder.decode(""))
                    : "");// 用戶來源
            deviceInfo.put(StringDecoder.decode(""), Build.BRAND);// device Brand
            deviceInfo.put(StringDecoder.decode(""), Build.MANUFACTURER);// device manufacturer
            deviceInfo.put(StringDecoder.decode(""), Build.MODEL);// device model
            deviceInfo.put(StringDecoder.decode(""), Build.VERSION.RELEASE);// os version
            deviceInfo.put(StringDecoder.decode(""), context.getPackageName());// package name
            // The cid key appears only for a non-empty value, and the user id only when the user
            // service and its login result both exist.
            if (!TextUtils.isEmpty(adService.getCdId())) {
                deviceInfo.put(StringDecoder.decode(""), adService.getCdId());// cid
            }
            if (service != null) {
                WxUserLoginResult wxUserInfo = service.getWxUserInfo();
                if (wxUserInfo != null) {
                    deviceInfo.put(StringDecoder.decode(""), wxUserInfo.getUserId());// 用户id
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * 将设备信息放入请求参数并包装
     *
     * @param dataObject 请求参数对象
     * @return 包装后的Json参数对象
     */
    public static JSONObject putDeviceInfo(JSONObject dataObject, Context context) {
        // Adds the device info to the caller's object in place, and the wrapping step then returns
        // a new outer object, or the caller's object if wrapping fails.
        try {
            dataObject.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapObject(dataObject);
    }

    private static IModuleSceneAdService getAdService() {
        return ServiceLocator.getService(IModuleSceneAdService.class);
    }

    /**
     * Joins the key, device id and product, then appends one of two decoded suffixes depending on
     * whether a decoded marker occurs anywhere in that joined text. It ends with a decoded
     * separator and the current epoch milliseconds, so two calls made in different milliseconds
     * give different strings.
     */
    public static String makeToken(String additionalSecretKey, String deviceId, String mimicProduct) {
        String secretKey;
        secretKey = additionalSecretKey;

        StringBuilder builder = new StringBuilder();
        builder.append(secretKey).append(deviceId).append(mimicProduct);

        int index = builder.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }

        builder.append(StringDecoder.decode("")).append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * Uses the same four-way mode dispatch as the host getters.
     */
    public static String getBaseServerUrl() {
        final IModuleSceneAdService adService = getAdService();

        if (adService.getNetMode() == DEFAULT_MODE) {
            return StringDecoder.decode("");
        }

        if (adService.getNetMode() == 2) {
            return StringDecoder.decode("");
        }
        if (adService.getNetMode() == 3) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * Plain concatenation with no separator added between the base URL and subDir.
     */
    public static String buildUrl(String subDir) {
        return getBaseServerUrl() + subDir;
    }


    @Nullable
    public static JSONObject getDataObject(JSONObject jsonObject) {
        // Returns null for a null input and, through optJSONObject, when the decoded key is
        // missing or does not hold an object.
        return jsonObject == null ? null : jsonObject.optJSONObject(StringDecoder.decode(""));
    }

}
