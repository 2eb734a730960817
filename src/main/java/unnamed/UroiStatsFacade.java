package unnamed;

import android.content.Context;

public class UroiStatsFacade {
    private static volatile boolean initialized = false;

    public static synchronized void init(Context context, String appId) {
        if (!initialized) {
            try {
                UroiCore.init(context, appId);
                initialized = true;
            } catch (Throwable e) {
                AdStatsLog.AdStatsLogFormatter.logThrowableExtra("UROIStatsSdk", "init", "exception", e);
            }
        }

        AdStatsLog.AdStatsLogFormatter.logErrorThreeExtra("UROIStatsSdk", "init", "success versionName【", "2.0.0_5.3.0", "】");
    }


    public static synchronized void onAdEvent(UroiEvent adEvent) {
        if (initialized) {
            try {
                UroiCore.onAdEvent(adEvent);
            } catch (Throwable e) {
                AdStatsLog.logThrowable("UROIStatsSdk", "onAdEvent", "exception", e);
            }
        } else {
            AdStatsLog.logError("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }

    public static synchronized void setDebug(boolean debug) {
        AppContextHolder2.setInitialized(debug);
    }

    public synchronized static String getVersion() {
        return "2.0.0_5.3.0";
    }
}
