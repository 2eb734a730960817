package unnamed;

import com.lorvaria.base.utils.LogUtils;

@Deprecated
public class LogHelper {
    private static final String TAG = StringDecoder.decode("");

    public static void log(String msg){
        LogUtils.print(TAG, msg);
    }

    /**
     * 打印日志，满足条件时同时推送
     * @param key
     * @param msg
     */
    public static void logWithTag(String key, String msg){
        LogUtils.print(key, msg);
        if (LogConfig.isPushEnabled() && key != null && msg != null && (StringDecoder.decode("").equals(key) || key.equals(TAG))){
            LogPushClient.getInstance().push(msg);
        }
    }
}
