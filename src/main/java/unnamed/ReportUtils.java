/*
 * Builds the shared request parameters and server addresses used for reporting. buildParams and
 * buildParamsLite fill a JSONObject with the product ID, an encrypted device ID, a timestamp and a
 * signature over them, plus channel, app version, OS, model, network, OAID and, when available, an
 * encrypted IMEI. getHost, getBackupHost and the withHostPath helpers pick a host in the same
 * order: a non-empty ChannelProvider2 override first, then the mode-zero host when the configured
 * net mode is 0, otherwise the default host. The OAID comes from a static field, so setOaid must
 * run before building parameters or those entries are empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * Joins decoded constant pieces with prdId, udid, time and secret, URL-encodes the result and
     * returns its MD5 from Md5Helper. If the encoding is rejected, the exception is logged and
     * null is returned, so the signature entry can hold null.
     */
    private static String buildSign(String prdId, String udid, long time, String secret) {
        // Stays null when encoding fails, and that null is what the method returns in that case.
        String str = null;
        String codeStr = "";
        try {
            codeStr = URLEncoder.encode(StringDecoder.decode("") + prdId + StringDecoder.decode("") + udid +  StringDecoder.decode("") + time + (StringDecoder.decode("")) + secret, StringDecoder.decode(""));
            str = Md5Helper.md5(codeStr);
        } catch (UnsupportedEncodingException e) {
            Logger5.debug(StringDecoder.decode("") + e);
        }
        return str;
    }

    /**
     * Maps an unset or empty OAID to "", so JSON entries filled from this method never receive
     * null.
     */
    public static String getOaid2() {
        if (TextUtils.isEmpty(oaid)) {
            return "";
        }
        return oaid;
    }
    /**
     * Written by setOaid and read by getOaid2; it stays null until setOaid is first called.
     */
    private static String oaid;
    public static void setOaid(String oaid) {
        ReportUtils.oaid = oaid;
    }


    /**
     * isHttps chooses between the override-aware lookup and the plain default host. For example,
     * with an empty override and net mode 0 the result is the mode-zero host; with net mode 1 it
     * is the default host.
     */
    public static String getHost(boolean isHttps) {
        if (isHttps) {
            String host = ChannelProvider2.getHostOverride();
            // isEmpty is called directly on the override, so getHostOverride must return a
            // non-null value here.
            if (!host.isEmpty()) {
                return host;
            }
            if (ConfigManager.getInstance().getToolConfigService().getNetMode() == 0){
                return ConfigManager.getInstance().getToolConfigService().getModeZeroHost();
            }else {
                return ConfigManager.getInstance().getToolConfigService().getDefaultHost();
            }
        } else {
            // With isHttps false, neither the override nor the net mode is consulted.
            return ConfigManager.getInstance().getToolConfigService().getDefaultHost();
        }
    }

    /**
     * Uses the same selection order as getHost, but with the backup override and the backup
     * variants of the configured hosts.
     */
    public static String getBackupHost(boolean isHttps) {
        if (isHttps) {
            String host = ChannelProvider2.getBackupHostOverride();
            if (!host.isEmpty()) {
                return host;
            }
            if (ConfigManager.getInstance().getToolConfigService().getNetMode() == 0){
                return ConfigManager.getInstance().getToolConfigService().getModeZeroBackupHost();
            }else {
                return ConfigManager.getInstance().getToolConfigService().getDefaultBackupHost();
            }
        } else {
            return ConfigManager.getInstance().getToolConfigService().getDefaultBackupHost();
        }
    }

    /**
     * A null context yields an empty object rather than an exception. Any exception while filling
     * is printed and the partly filled object is still returned, so callers may get only the keys
     * added before the failure.
     */
    public static JSONObject buildParams(Context context) {
        JSONObject params = new JSONObject();
        if (context == null) {
            return params;
        }
        try {
            // Read once, so the stored timestamp and the time passed to buildSign are exactly the
            // same value.
            long timestamp = System.currentTimeMillis();
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getPrdId());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getPrdId());
            params.put(StringDecoder.decode(""), ParamEncryptor.getInstance().encrypt(DeviceUtils2.getDeviceId(context), StringDecoder.decode("")));
            params.put(StringDecoder.decode(""), ParamEncryptor.getInstance().encryptWithParams(DeviceUtils2.getDeviceId(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
            params.put(StringDecoder.decode(""), timestamp);
            // The signature covers the raw device ID, not the encrypted form stored above,
            // together with the same prdId and timestamp written into the object.
            params.put(StringDecoder.decode(""), buildSign(ConfigManager.getInstance().getToolConfigService().getPrdId(), DeviceUtils2.getDeviceId(context), timestamp, StringDecoder.decode("")));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getCurrentChannel());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getActivityChannel());
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
            params.put(StringDecoder.decode(""), ChannelUtil.getChannelName());
            params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
            params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), getOaid2());
            params.put(StringDecoder.decode(""), getOaid2());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getOaid());
            params.put(StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
            params.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkType(context));
            params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
            // The IMEI entry is added only when a non-empty IMEI is returned, so that key can be
            // missing from the payload.
            String imei =  DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                params.put(StringDecoder.decode(""), ParamEncryptor.getInstance().encrypt(imei, StringDecoder.decode("")));
            }
            params.put(StringDecoder.decode(""), context.getPackageName());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getUserTag());
            params.put(StringDecoder.decode(""), ChannelUtil.getChannelTag());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getExtraParam());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getSessionTag());
        } catch (JSONException e) {
            e.printStackTrace();
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        return params;
    }

    /**
     * Same as buildParams with fewer entries: it leaves out the encryptWithParams device ID and
     * the ChannelUtil channel tag, and adds the IMEI last. A null context and thrown exceptions
     * are handled the same way.
     */
    public static JSONObject buildParamsLite(Context context) {
        JSONObject params = new JSONObject();
        if (context == null) {
            return params;
        }
        try {
            long timestamp = System.currentTimeMillis();
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getPrdId());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getPrdId());
            params.put(StringDecoder.decode(""), ParamEncryptor.getInstance().encrypt(DeviceUtils2.getDeviceId(context), StringDecoder.decode("")));
            params.put(StringDecoder.decode(""), timestamp);
            params.put(StringDecoder.decode(""), buildSign(ConfigManager.getInstance().getToolConfigService().getPrdId(), DeviceUtils2.getDeviceId(context), timestamp, StringDecoder.decode("")));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getCurrentChannel());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getActivityChannel());
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
            params.put(StringDecoder.decode(""), ChannelUtil.getChannelName());
            params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
            params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
            params.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), getOaid2());
            params.put(StringDecoder.decode(""), getOaid2());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getOaid());
            params.put(StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
            params.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkType(context));
            params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
            params.put(StringDecoder.decode(""), context.getPackageName());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getUserTag());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getExtraParam());
            params.put(StringDecoder.decode(""), ConfigManager.getInstance().getToolConfigService().getSessionTag());
            String imei =  DeviceUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                params.put(StringDecoder.decode(""), ParamEncryptor.getInstance().encrypt(imei, StringDecoder.decode("")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        return params;
    }

    /**
     * Checks whether the backup host chosen for the current FeatureToggle state contains a decoded
     * marker string. The answer therefore follows the override and net-mode rules of
     * getBackupHost.
     */
    public static boolean isUsingHttps() {
        return getBackupHost(FeatureToggle.isEnabled()).contains(StringDecoder.decode(""));
    }

    /**
     * Uses the backup host rather than the primary one and appends path with no separator
     * inserted, so path must carry any leading slash it needs.
     */
    public static String prependHost(String path) {
        return getBackupHost(FeatureToggle.isEnabled()) + path;
    }

    /**
     * Gives the same result as getHost(FeatureToggle.isEnabled()) + path, with the selection
     * repeated inline.
     */
    public static String withHostPath(String path) {
        if (FeatureToggle.isEnabled()) {
            String host = ChannelProvider2.getHostOverride();
            if (!host.isEmpty()) {
                return host + path;
            }
            if (ConfigManager.getInstance().getToolConfigService().getNetMode() == 0){
                return ConfigManager.getInstance().getToolConfigService().getModeZeroHost() + path;
            }else {
                return ConfigManager.getInstance().getToolConfigService().getDefaultHost() + path;
            }
        } else {
            return ConfigManager.getInstance().getToolConfigService().getDefaultHost() + path;
        }
    }

    /**
     * Follows the same selection steps as withHostPath, so both return the same string for the
     * same override, net mode and toggle state.
     */
    public static String withHostPathAlt(String path) {
        if (FeatureToggle.isEnabled()) {
            String host = ChannelProvider2.getHostOverride();
            if (!host.isEmpty()) {
                return host + path;
            }
            if (ConfigManager.getInstance().getToolConfigService().getNetMode() == 0){
                return ConfigManager.getInstance().getToolConfigService().getModeZeroHost() + path;
            }else {
                return ConfigManager.getInstance().getToolConfigService().getDefaultHost() + path;
            }


        } else {
            return ConfigManager.getInstance().getToolConfigService().getDefaultHost() + path;
        }
    }

}
