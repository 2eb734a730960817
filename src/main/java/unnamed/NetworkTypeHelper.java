/*
 * Maps the current network type from NetworkUtils.getNetworkType to a decoded label, with one
 * label each for ethernet, Wi-Fi, 4G, 3G, 2G, unknown and no network, and a default label for any
 * other enum value.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络类型获取
 */
public class NetworkTypeHelper {

    public static String getNetworkType(Context context) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();

        switch (type) {
            case NETWORK_ETHERNET:
                return StringFog.decode("");

            case NETWORK_WIFI:
                return StringFog.decode("");

            case NETWORK_4G:
                return StringFog.decode("");

            case NETWORK_3G:
                return StringFog.decode("");

            case NETWORK_2G:
                return StringFog.decode("");

            case NETWORK_UNKNOWN:
                return StringFog.decode("");

            case NETWORK_NO:
                return StringFog.decode("");

            default:
                return StringFog.decode("");
        }
    }
}
