/*
 * Static helpers that read device identifiers, carrier, user agent, screen size and public IP,
 * returning an empty string or zero instead of throwing. getDeviceId2 tries the identifier readers
 * in a fixed fallback order and caches the first non-empty result in cachedDeviceId for later
 * calls. fetchIpAddress works asynchronously and stores its result under the key IP through
 * NetworkUtils2 instead of returning it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bx.adsdk.AdWebView;
import com.bx.adsdk.bean.FlagBean;
import com.bx.adsdk.bean.ResponsBean;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   获取设备信息工具
 */
public class DeviceInfo2 {

    /**
     * Process-wide cache for getDeviceId2. An empty value means not yet resolved, so the next call
     * runs the whole fallback chain again.
     */
    public static String cachedDeviceId = "";

    public static String buildUuid() {
        String serial = "";
        try {
            // Builds a digit string from a fixed prefix followed by the last digit of the length
            // of each of eight build fields; for example, a BOARD of 12 characters adds the digit
            // 2. The hashCode of this string and the serial's hashCode become the two halves of
            // the UUID, each int widened to a long.
            String uuid = "3883756"
                    + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            serial = new UUID(uuid.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        return serial;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return androidId;
    }

    public static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return serial;
    }

    public static String getDeviceId2(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // Tries IMEI, Android ID, serial, Wi-Fi MAC, the build-derived UUID with dashes removed
        // (32 hex digits), then FlagBean.oaId, stopping at the first non-empty value.
        try {
            String deviceId = getImei(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getSerial();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = getMacAddress2(context);
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = buildUuid().replace("-", "");
                            if (TextUtils.isEmpty(deviceId)) {
                                deviceId = FlagBean.oaId;
                            }
                        }
                    }
                }
            }
            // Whatever the chain ends with is cached, even null; TextUtils.isEmpty treats null as
            // empty, so a null result is looked up again on the next call.
            cachedDeviceId = deviceId;
            return deviceId;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            // On an exception the cache is reset to empty, and the return in the finally block
            // makes the method return that empty string instead of propagating the error.
            cachedDeviceId = "";
        } finally {
            return cachedDeviceId;
        }
    }

    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            // The user agent comes from UserAgentCache when present; otherwise a throwaway
            // AdWebView is created just to read its user agent, which is then cached before the
            // view is destroyed.
            userAgent = UserAgentCache.get();
            if (TextUtils.isEmpty(userAgent)) {
                AdWebView webView = new AdWebView(context);
                userAgent = webView.getSettings().getUserAgentString();
                UserAgentCache.put(userAgent);
                webView.destroy();
            }
            LogUtil.info("useragent" + userAgent);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            userAgent = "";
        }
        return userAgent;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Throwable e) {
            LogUtil.error(e.getMessage());
        }
        return deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getOperatorCode(Context context) {
        String operatorId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reads the subscriber ID; getOperatorType matches its leading digits against fixed
            // prefixes.
            operatorId = tm.getSubscriberId();
            LogUtil.info("运营商代码-" + operatorId);
        } catch (Throwable e) {
            operatorId = "";
        }
        return operatorId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress2(Context context) {
        String mac = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null manager leaves the empty default; a null connection info throws inside the
            // try and also ends with the empty string.
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return mac;
    }

    public static void fetchIpAddress(final Context context) {
        try {
            HttpUtil.request("http://pv.sohu.com/cityjson?ie=utf-8", "", null, new ResponseCallback() {
                @Override
                public void onSuccess(ResponsBean responsBean) {
                    super.onSuccess(responsBean);
                    String html = responsBean.data;
                    LogUtil.info("ip-----" + html);
                    String ipAddress = "";
                    // The reply wraps a JSON object in other text, so the slice from the first
                    // opening brace through the first closing brace is parsed; because the first
                    // closing brace ends the slice, the object must hold no nested braces.
                    if (!TextUtils.isEmpty(html) && html.indexOf("{") >= 0 && html.indexOf("}") > html.indexOf("{")) {
                        String substring = html.substring(html.indexOf("{"), html.indexOf("}") + 1);
                        LogUtil.info("ip-----" + substring);
                        if (!TextUtils.isEmpty(substring)) {
                            try {
                                JSONObject jsonObject = new JSONObject(substring);
                                // The address is read from the cip field; a parse failure leaves
                                // ipAddress empty.
                                ipAddress = jsonObject.getString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                NetworkUtils2.getInstance(context).putString("IP", "");
                            }
                        }
                        LogUtil.info("ip---" + ipAddress);
                    }
                    // Runs for every successful reply, so a reply without a usable object stores
                    // an empty string under IP.
                    NetworkUtils2.getInstance(context).putString("IP", ipAddress);
                }

                @Override
                public void onFailure(String exception, String error) {
                    super.onFailure(exception, error);
                    NetworkUtils2.getInstance(context).putString("IP", "");
                }
            });
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * An empty subscriber ID gives 0, and an ID that matches none of the listed prefixes keeps the
     * default 99. For example, an ID beginning 46007 falls in the first group and yields 1.
     */
    public static String getOperatorType(Context context) {
        String type = "99";
        String operatorCode = getOperatorCode(context);
        LogUtil.info("运营商代码-" + operatorCode);
        if (TextUtils.isEmpty(operatorCode)) {
            type = "0";
        } else {
            if (operatorCode.startsWith("46000") || operatorCode.startsWith("46002") || operatorCode.startsWith("46007")) {
                type = "1";
            } else if (operatorCode.startsWith("46001") || operatorCode.startsWith("46006")) {
                type = "3";
            } else if (operatorCode.startsWith("46003")) {
                type = "2";
            }
        }
        return type;
    }

    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        try {
            // A null context gives 0 instead of throwing; getScreenWidth follows the same rule.
            if (null != context) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenHeight = dm.heightPixels;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            if (null != context) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return screenWidth;
    }
}
