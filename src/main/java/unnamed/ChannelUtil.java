/*
 * Keeps the channel string in a private shared-preferences file named "channel" and derives
 * channel facts from it. setChannel writes with apply, which is asynchronous. Every getter reads
 * the stored value again, so the name, the tag and the primary check all follow the latest stored
 * string. isRestricted reads a separate boolean from the same file, and isOrganic defers to
 * AppConfig3.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvaria.base.CommonApp;

/**
 * 渠道信息：服务端下发的渠道号；未下发时为主渠道
 */
public final class ChannelUtil {

    private static final String PREFS = "channel";
    private static final String KEY_CHANNEL = "channel";

    private ChannelUtil() {
    }

    private static SharedPreferences prefs() {
        return CommonApp.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public static void setChannel(String channel) {
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    /**
     * Both the name and the tag return the stored channel as it is.
     */
    public static String getChannelName() {
        return getChannel();
    }

    public static String getChannelTag() {
        return getChannel();
    }

    /** 主渠道：没有下发其他渠道号 */
    public static boolean isPrimaryChannel() {
        // Until setChannel has stored a non-empty value, the default returned by getChannel makes
        // this true.
        return TextUtils.isEmpty(getChannel());
    }

    /** 自然量用户：渠道判定为自然渠道 */
    public static boolean isOrganic() {
        return AppConfig3.isNatureChannel();
    }

    /** 受限渠道：该渠道不展示广告 */
    public static boolean isRestricted() {
        // A missing "restricted" key reads as false, so a channel counts as unrestricted until
        // true is written under that key in this file.
        return prefs().getBoolean("restricted", false);
    }
}
