/*
 * Keeps a launch counter, a timestamp and one string value in PrefsStore, and adds helpers for the
 * app context, stored file names, blank checks and file existence. Every accessor builds a new
 * PrefsStore from a decoded store name and key on each call, so the class holds no state of its
 * own. resetLaunchCountIfExpired reads the stored timestamp but never writes it, so the counter
 * resets only after a caller has stored an earlier-slot time with saveTimestamp.
 * incrementLaunchCount then adds one to whatever count remains.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;

/**
 * 本地存储工具类
 */
public final class AdSpUtils {

    public static Context getAppContext() {
        // Resolves the context through ServiceLocator on every call instead of keeping it in a
        // field.
        return ServiceLocator.get(IModuleSceneAdService.class).getApplicationContext();
    }

    /**
     * 生成本地文件名：原名的编码值，再拼接从原名末段截取的后缀
     */
    public static String encodeFileName(String name) {

        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            String newName = name;
            // Everything from the first match of the decoded separator onward is dropped; split
            // takes a regular expression, so the decoded token is read as one.
            if (name.contains(StringDecoder.decode(""))) {
                String[] strs = name.split(StringDecoder.decode(""));
                if (strs.length > 0) {
                    newName = strs[0];
                }
            }
            int idx = newName.lastIndexOf(StringDecoder.decode(""));
            String tail = idx != -1 ? newName.substring(idx) : newName;
            String[] lastParts = tail.split(StringDecoder.decode(""));
            // The suffix is the decoded prefix plus the last split piece, and stays empty when the
            // tail does not split into at least two pieces.
            String suffix = lastParts.length > 1 ?
                    StringDecoder.decode("") + lastParts[lastParts.length - 1] : "";
            // The encoded part comes from the full original name, not the trimmed one, so text
            // removed by the cut still feeds the encoding.
            String name2 = EncodeUtils.f(name);
            return name2 + suffix;
        } catch (Exception e) {
            LogUtils.loge(AdSpUtils.class.getSimpleName(), e);
        }
        return "";
    }

    public static void resetLaunchCountIfExpired(Context context) {
        long ts = getTimestamp(context);
        // A missing or non-positive timestamp is treated as now, so in the usual case the count is
        // kept.
        if (ts <= 0) {
            ts = System.currentTimeMillis();
        }

        if (!WallClock.isSameTimeSlot(ts, System.currentTimeMillis())) {
            saveLaunchCount(context, 0);
        }
    }

    public static void incrementLaunchCount(Context context) {
        int current = getLaunchCount(context);
        // A negative stored count is treated as zero, so the next stored value is 1.
        if (current < 0) {
            current = 0;
        }
        saveLaunchCount(context, current + 1);
    }

    private static void saveLaunchCount(Context context, int count) {
        PrefsStore preferencesManager = new PrefsStore(context, StringDecoder.decode(""));
        preferencesManager.putInt(StringDecoder.decode(""), count);
    }

    public static void saveTimestamp(Context context, long ts) {
        PrefsStore sharePreferenceManager = new PrefsStore(context, StringDecoder.decode(""));
        sharePreferenceManager.putLong(StringDecoder.decode(""), ts);
    }

    public static void saveStringValue(Context context, String val) {
        PrefsStore sharePreferenceManager = new PrefsStore(context, StringDecoder.decode(""));
        sharePreferenceManager.putString(StringDecoder.decode(""), val);
    }

    public static int getLaunchCount(Context context) {
        PrefsStore preferencesManager = new PrefsStore(context, StringDecoder.decode(""));
        int count = preferencesManager.getInt(StringDecoder.decode(""));
        return count;
    }

    public static boolean isBlank(@Nullable String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    public static long getTimestamp(Context context) {
        PrefsStore preferencesManager = new PrefsStore(context, StringDecoder.decode(""));
        long ts = preferencesManager.getLong(StringDecoder.decode(""));
        return ts <= 0 ? 0 : ts;
    }

    public static boolean isFileExists(String fileName) {
        if (fileName == null || fileName.trim().equals("")) {
            return false;
        }
        File file = new File(fileName);
        return file.exists() && file.isFile();
    }

    public static String getStringValue(Context context) {
        PrefsStore preferencesManager = new PrefsStore(context, StringDecoder.decode(""));
        return preferencesManager.getString(StringDecoder.decode(""));
    }
}
