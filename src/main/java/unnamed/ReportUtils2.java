/*
 * Builds the JSON payloads and string keys used for reporting. buildReportJson gathers app
 * version, OS and ROM details, channels, network type, device model, CPU, install times, account
 * ids and screen density into one object, with two signed fields. buildRequestBody and
 * buildUploadBody each nest that object under one key, and wrapJson nests any body together with
 * two flags. The key builders join a prefix or cached id, a base key, flags and the current time,
 * so calls in different milliseconds give different strings. All field names and constant text
 * come from StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils2 {
    /**
     * 1 in a non-debug build and 0 in debug. It is fixed when the class loads and appended to
     * every key built by buildKeyWithType.
     */
    public static final int ENV_FLAG = !DebugUtils.isDebug() ? 1 : 0;

    @Deprecated
    public static final int LEGACY_FLAG = 0;

    /**
     * A null context yields an empty object. An exception while filling stops at that field, and
     * the object is returned with only the fields put so far, so callers can receive a partial
     * payload.
     */
    public static JSONObject buildReportJson(Context context) {
        JSONObject eventBody = new JSONObject();
        if (context != null) {
            try {
                // The clock is read once so that the time field, the buildSignature input and the
                // second signature share one value; reading it again would make them disagree.
                long currentTime = System.currentTimeMillis();
                eventBody.put(StringDecoder.decode(""), getAppId());
                eventBody.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventBody.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // The device id here, and the channel on the next line, pass through EncryptUtils
                // with a key from StringDecoder before being stored.
                eventBody.put(StringDecoder.decode(""), EncryptUtils.getInstance().encrypt(ActionBarUtils.getDeviceId(context), StringDecoder.decode("")));
                eventBody.put(StringDecoder.decode(""), EncryptUtils.getInstance().encrypt(ChannelHelper.getChannel(context), StringDecoder.decode("")));
                eventBody.put(StringDecoder.decode(""), currentTime);
                eventBody.put(StringDecoder.decode(""), buildSignature(StringDecoder.decode(""), ChannelHelper.getChannel(context), currentTime, StringDecoder.decode("")));

                eventBody.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventBody.put(StringDecoder.decode(""), StringDecoder.decode(""));

                eventBody.put(StringDecoder.decode(""), AppContext.getVersionName(context, context.getPackageName()));
                eventBody.put(StringDecoder.decode(""), AppContext.getVersionCode(context, context.getPackageName()));
                eventBody.put(StringDecoder.decode(""), String.valueOf(AppContext.getVersionCode(context, context.getPackageName())));
                eventBody.put(StringDecoder.decode(""), AppContext.getVersionName(context, context.getPackageName()));

                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getOsVersion());
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getOsVersion());
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getRomVersion());
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getRomName());
                eventBody.put(StringDecoder.decode(""), ChannelUtil.getChannel());
                eventBody.put(StringDecoder.decode(""), ChannelUtil.getChannel());
                eventBody.put(StringDecoder.decode(""), ChannelHelper.getChannel(context));
                eventBody.put(StringDecoder.decode(""), ChannelHelper.getChannel(context));

                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getRomVersion());
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getNetworkType(context));
                eventBody.put(StringDecoder.decode(""), Build.MODEL);
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getAndroidId(context));

                eventBody.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);

                // Four fields are filled with the fixed value -1.
                eventBody.put(StringDecoder.decode(""), -1);
                eventBody.put(StringDecoder.decode(""), -1);
                eventBody.put(StringDecoder.decode(""), -1);
                eventBody.put(StringDecoder.decode(""), -1);
                eventBody.put(StringDecoder.decode(""), StringDecoder.decode(""));

                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getCpuName());
                eventBody.put(StringDecoder.decode(""), ActionBarUtils.getCpuCount());
                eventBody.put(StringDecoder.decode(""), PackageInfoHelper.getFirstInstallTime(context));

                eventBody.put(StringDecoder.decode(""), getAccountId());
                eventBody.put(StringDecoder.decode(""), getAccountOpenId());
                eventBody.put(StringDecoder.decode(""), PackageInfoHelper.getLastUpdateTime(context));

                eventBody.put(StringDecoder.decode(""), Build.MANUFACTURER);
                eventBody.put(StringDecoder.decode(""), CommonSettingConfig.getInstance().getConfigValue());
                eventBody.put(StringDecoder.decode(""), DisplayHelper.getInstance().getDensityDpi(AppContext.getContext().getResources()));

                // Second signature: joins constant pieces with the channel and the same timestamp,
                // signs the string with SignUtils and stores the lowercased result.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(ChannelHelper.getChannel(context));
                sb.append(StringDecoder.decode(""));
                sb.append(currentTime);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                String signature = SignUtils.sign(sb.toString()).toLowerCase();
                eventBody.put(StringDecoder.decode(""), signature);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return eventBody;
    }

    /**
     * Joins userId, channel, time and userSecret with constant separators, URL-encodes the result
     * using a charset name from StringDecoder, and returns its MD5 from Md5Util. If that charset
     * is unsupported, the error is logged and null is returned.
     */
    public static String buildSignature(String userId, String channel, long time, String userSecret) {
        try {
            String str = StringDecoder.decode("")
                    + userId + StringDecoder.decode("")
                    + channel + StringDecoder.decode("")
                    + time + StringDecoder.decode("")
                    + userSecret;
            return Md5Util.md5String(URLEncoder.encode(str, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public static int getAppId() {
        return AppConfig.APP_ID;
    }

    /**
     * Nests buildReportJson(context) under one key; a null context gives an empty inner object.
     */
    public static JSONObject buildRequestBody(Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), buildReportJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Fetches the account service through the router by path. When navigation yields null, this
     * method and getAccountOpenId both return null.
     */
    public static String getAccountId() {
        IAccountService accountService = (IAccountService) RouterManager.getInstance().build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            return accountService.getAccountId();
        }
        return null;
    }

    public static String getAccountOpenId() {
        IAccountService accountService = (IAccountService) RouterManager.getInstance().build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            return accountService.getOpenId();
        }
        return null;
    }

    /**
     * Picks the user-type prefix for the process, then delegates. The result is prefix + baseKey
     * followed by separators with flag, ENV_FLAG, a literal 0 and the current millis. For example,
     * flag 3 in a release build carries 3, then 1, then 0, then the time.
     */
    public static String buildTypedKey(int flag, String baseKey, boolean isMainProcess) {
        String userTypeKey = getUserTypeKey(isMainProcess);
        return buildKeyWithType(flag, baseKey, userTypeKey);
    }

    public static String buildKeyWithType(int flag, String baseKey, String userTypeKey) {
        return userTypeKey + baseKey + StringDecoder.decode("")
                + StringDecoder.decode("") + flag
                + StringDecoder.decode("") + ENV_FLAG
                + StringDecoder.decode("") + 0
                + StringDecoder.decode("") + System.currentTimeMillis();
    }

    /**
     * Same layout as buildKeyWithType, but it starts with the cached id and the type. The
     * environment is written as 0 when processEnv is true and 1 otherwise.
     */
    public static String buildKey(String key, String UtType, boolean processEnv) {
        String userId = getCachedId(processEnv);
        return userId + UtType + key + StringDecoder.decode("") + (processEnv ? 0 : 1) + StringDecoder.decode("") + 0 + StringDecoder.decode("") + System.currentTimeMillis() ;
    }

    /**
     * The prefix depends on the cached id only in the main process with a non-empty id: one value
     * if the id contains a certain substring, another if not. Every other case returns a single
     * fixed value.
     */
    public static String getUserTypeKey(boolean isMainProcess) {
        if (isMainProcess) {
            String userId = getCachedId(isMainProcess);
            if (!userId.isEmpty()) {
                return userId.contains(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("");
    }

    /**
     * In the main process this returns the PropertyStore value when it is non-empty; getValue must
     * not return null, because isEmpty is called on it directly. Any other case returns a fixed
     * decoded fallback.
     */
    public static String getCachedId(boolean isMainProcess) {
        if (isMainProcess) {
            String userId = PropertyStore.getInstance().getValue();
            if (!userId.isEmpty()) {
                return userId;
            }
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    /**
     * Same shape as buildRequestBody, with its own decoded key for the nested report.
     */
    public static JSONObject buildUploadBody(Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), buildReportJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Puts LEGACY_FLAG, the environment (0 when processEnv, else 1) and the body into a new
     * object. On any exception the original body is returned without the wrapper.
     */
    public static JSONObject wrapJson(JSONObject body, boolean processEnv) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), LEGACY_FLAG);
            result.put(StringDecoder.decode(""), processEnv ? 0 : 1);
            result.put(StringDecoder.decode(""), body);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * The debug flag is passed as the main-process switch. In a non-debug build getCachedId
     * therefore returns its fixed fallback, so this result, like isSecondaryEnv's, does not depend
     * on the stored id.
     */
    public static boolean isMainEnv() {
        String userId = getCachedId(DebugUtils.isDebug());
        return userId.equals(StringDecoder.decode(""));
    }

    public static boolean isSecondaryEnv() {
        String userId = getCachedId(DebugUtils.isDebug());
        return userId.equals(StringDecoder.decode(""));
    }

    public static String getEnvironmentName() {
        return DebugUtils.isDebug() ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Delegates with the environment name as the third argument. concatSignKey orders the pieces
     * as third, second, a separator, then first.
     */
    public static String buildSignWithDefault(String str, String str2) {
        return concatSignKey(str, str2, getEnvironmentName());
    }

    public static String concatSignKey(String str, String str2, String str3) {
        return str3 + str2 + StringDecoder.decode("") + str;
    }

    /** The environment's id (server) for this app: as getCachedId(boolean) in the debug build's process. */
    public static String getCachedId(Context context) {
        return getCachedId(DebugUtils.isDebug());
    }
}
