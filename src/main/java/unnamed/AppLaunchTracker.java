package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * This is 应用启动上报逻辑 class
 */
public class AppLaunchTracker implements ActivityLifecycleTracker.ActivityListener {
    private static AppLaunchTracker instance;

    private AppLaunchTracker() {
    }

    public static AppLaunchTracker getInstance() {
        if (instance == null) {
            synchronized (AppLaunchTracker.class) {
                instance = new AppLaunchTracker();
            }
        }
        return instance;
    }

    private void runLaunchFlow(Context context) {
        SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), null);

        if (ChannelUtil.isChannelOne()) {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (ChannelUtil.isChannelTwo()) {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!PreferenceHelper.contains(StringDecoder.decode(""))) {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!ComponentToggler.isEnabled()) {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        ComponentToggler.toggleComponent(context, ServiceManager.getInstance().getToolConfigService().getMainActivityClass());
        PreferenceHelper.putBoolean(StringDecoder.decode(""), true);

        if (ServiceManager.getInstance().getToolDeskTopService().isDesktopShortcutSupported()) {
            SensorsAnalytics.trackOsVersionEvent(StringDecoder.decode(""), "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceManager.getInstance().getToolDeskTopService().createShortcut(context);
            }
        } else {
            SensorsAnalytics.trackOsVersionEvent(StringDecoder.decode(""), "");
            ServiceManager.getInstance().getToolDeskTopService().addShortcut(context);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onResumed(Activity activity) {
    }

    @Override
    public void onStopped(Activity activity) {
        if (!PreferenceHelper.contains(StringDecoder.decode(""))) {
            this.runLaunchFlow(activity);
        } else {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public void startChecks() {
        String key = StringDecoder.decode("");

        boolean isUnset = PreferenceHelper.getInt(key, 0) == 0;

        if (isUnset) {
            Logger5.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            ComponentToggler.setEnabled(true);
        }

        if (!PreferenceHelper.contains(StringDecoder.decode("")) && isUnset) {
            runLaunchFlow(Utils.getApp());
        } else if (!isUnset) {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            SensorsAnalytics.trackAppVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
