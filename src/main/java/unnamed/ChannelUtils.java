/*
 * Works out distribution channel names for the app. getChannel returns the name from
 * DeviceEnvironment when NetworkState.isEnabled() and that name is non-empty. Otherwise it scans
 * the installed APK's zip entries once for a name starting with a prefix, caches that entry name
 * and returns the part after the first separator, falling back to defaultChannel. getSecondChannel
 * does the same with its own cache and returns its initial value when no second part exists. A
 * scan stores "" when nothing matches, so each cache is filled from the APK at most once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static final String channelPrefix = StringDecoder.decode("");
    private static final String metaPrefix = StringDecoder.decode("");
    /**
     * Read once, when the class is initialised, from the tool config service.
     */
    private static String defaultChannel = ConfigManager.getInstance().getToolConfigService().getDefaultChannel();

    public static String getChannel(Context context) {
        if (NetworkState.isEnabled()) {
            String flavorChannel = DeviceEnvironment.getChannelName();
            if (!TextUtils.isEmpty(flavorChannel)) {
                return flavorChannel;
            }
        }

        // The cache is null only before the first scan; afterwards it holds an entry name or "".
        if (channelCache == null) {
            readChannelFromApk(context);
        }

        // With a limit of 2, only the first separator splits the name. An entry named
        // A<sep>B<sep>C gives "B<sep>C", and an entry without the separator gives "", so the
        // default is returned.
        String[] channelInfos = channelCache.split(StringDecoder.decode(""), 2);
        String channel = channelInfos.length >= 2 ? channelInfos[1] : "";
        if (TextUtils.isEmpty(channel)) {
            return defaultChannel;
        } else {
            return channel;
        }
    }


    private static String secondChannelCache;

    public static String getSecondChannel(Context context) {
        if (secondChannelCache == null) {
            readSecondChannelFromApk(context);
        }
        String channel = StringDecoder.decode("");
        try {
            // Any exception here is printed and the initial value of channel is returned.
            String[] channelInfos = secondChannelCache.split(StringDecoder.decode(""), 2);
            if (channelInfos.length >= 2) {
                channel = channelInfos[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

    private static String channelCache;

    private static synchronized void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile apk = null;

        try {
            apk = new ZipFile(sourceDir);
            Enumeration entries = apk.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // The loop keeps going after a match, so the last matching entry in zip order
                // wins.
                if (entryName.startsWith(prefix)) {
                    channelCache = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Placed in finally so that a failed open or read still leaves a non-null cache and
            // the scan is not repeated.
            if (channelCache == null) {
                channelCache = "";
            }
        }
    }

    /**
     * Public and returns the cached value, so callers can force the scan and read the raw entry
     * name.
     */
    public static String readSecondChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile apk = null;

        try {
            apk = new ZipFile(sourceDir);
            Enumeration entries = apk.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    secondChannelCache = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (secondChannelCache == null) {
                secondChannelCache = "";
            }
        }
        return secondChannelCache;
    }
}
