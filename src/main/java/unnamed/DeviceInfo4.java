/*
 * Gathers device and app attributes, mostly through DeviceInfoUtils, and packs them into a
 * ContentValues map with underscore-prefixed keys. The map is built on the first toContentValues
 * call and cached until reset clears it, so values that can change, such as timezone or language,
 * stay as first read until then.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.TimeZone;

public class DeviceInfo4 {

    private Context context;

    private ContentValues values;

    private String channel;

    private String uid;


    public DeviceInfo4(Context c) {

        context = c;
    }

    public short getApiLevel() {

        return (short) DeviceInfoUtils.getSdkVersion();
    }

    public String getChannel() {

        return channel;
    }

    public String getLanguage() {

        return DeviceInfoUtils.getLanguage(context);
    }

    public String getUid() {

        return uid;
    }

    public String getBrand() {

        return DeviceInfoUtils.getBrand();
    }

    public int getTimestamp() {

        // Whole seconds since the epoch, narrowed to int; the cast wraps once seconds exceed
        // Integer.MAX_VALUE. This value is not part of toContentValues.
        return (int)(System.currentTimeMillis() / 1000);
    }

    public String getCmid() {

        return "";
    }

    public String getAppKey() {

        return InfocDispatcher.getInstance().appKey;
    }

    public byte getOsType() {

        // The OS type is the constant 1 for every device.
        return 1;
    }

    public String getModel() {

        return DeviceInfoUtils.getModel();
    }

    public void reset() {

        values = null;
    }

    public ContentValues toContentValues() {

        if(values == null) {

            values = new ContentValues();
            values.put("_cmid", getCmid());
            values.put("_xaid", getXaid());
            values.put("_mcc", getMcc());
            values.put("_mnc", getMnc());
            values.put("_version_sdk", getSdkVersion());
            values.put("_version_app", getAppVersion());
            values.put("_channel", getChannel());
            values.put("_language", getLanguage());
            values.put("_brand", getBrand());
            values.put("_model", getModel());
            values.put("_timezone", getTimezone());
            values.put("_package", getPackageName());
            values.put("_osver", getOsVersion());
            values.put("_os", getOsType());
            // Short and byte values go through ContentValues' typed put overloads, so _mcc, _mnc,
            // _os and _api_level keep their narrow types.
            values.put("_api_level", getApiLevel());
            values.put("_uid", getUid());
        }

        return values;
    }

    public short getMcc() {

        return DeviceInfoUtils.getMcc(context);
    }

    public String getTimezone() {

        return TimeZone.getDefault().getID();
    }

    public String getXaid() {

        return DeviceInfoUtils.getAndroidId(context);
    }

    public short getMnc() {

        return DeviceInfoUtils.getMnc(context);
    }

    public String getPackageName() {

        return context.getPackageName();
    }

    public String getSdkVersion() {

        return InfocConfig.getSdkVersion();
    }

    public String getOsVersion() {

        return DeviceInfoUtils.getOsVersion();
    }

    public int getAppVersion() {

        return DeviceInfoUtils.getAppVersionCode(context);
    }
}
