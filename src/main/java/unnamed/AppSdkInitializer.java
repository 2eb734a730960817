/*
 * Starts and configures the app's third-party SDKs (crash reporting, analytics and sharing, push,
 * and the scene ad SDK), logging each step through StatisticsTracker. setPrivacy and setDebug both
 * branch on hasPrivacyProtocol. When it is true they only pre-initialize the analytics and ad
 * SDKs. When it is false they fully initialize them, then set up sharing, a counting request
 * handler and a lock-screen listener. startAds and setChannel share the initialized flag: each
 * fetches a JSON object from a remote endpoint, and a non-null reply passes an id to the function
 * service and sets the flag, so later calls send no request.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.mints.flowbox.utils.keepalive.IntentUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;
import com.obraren.tool.launch.autolaunch.AutoLaunch;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.service.IToolHiService;

import java.lang.reflect.Field;

public abstract class AppSdkInitializer implements AdInitializer {
    /**
     * Set only inside the success callback of startAds or setChannel, and never reset here, not
     * even by stopAds. Until a reply arrives it stays false, so two calls made before the first
     * reply both enable the lock screen and both send the request.
     */
    private boolean initialized;


    @Override
    public void initialize(Context context, boolean isClear, String channel, boolean backgroundLimit, IResponse callback) {
        // The first event key is chosen by isClear; nothing else depends on that argument in this
        // method.
        StatisticsTracker.trackDuration(StringDecoder.decode(isClear ? "" : ""), StringDecoder.decode(""));

        // A null callback is replaced with a listener that ignores both outcomes, so TdSdk3 always
        // gets a non-null IResponse.
        TdSdk3.getInstance().init(channel, backgroundLimit, callback == null ? new IResponse<Object>() {

            @Override
            public void onFailure(String s, String s1) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        } : callback);
    }

    @Override
    public void setupApp(Application application) {
        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        // The Bugly strategy tags crash reports with the channel read from the APK.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        String channel = ApkChannelUtils.getChannel(application);
        strategy.setAppChannel(channel);
        // The app id comes from the statistics service's x0(), and Bugly's debug switch follows
        // FeatureToggle.isEnabled().
        CrashReport.initCrashReport(application, ConfigManager.getInstance().getStatisticsService().x0(), FeatureToggle.isEnabled(), strategy);
    }

    @Override
    public void startAds(Application application) {
        if (!initialized) {
            //启动广告
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + ChannelUtil.isRestricted());
            //锁屏
            SceneAdSdk.lockScreen().setEnable(true);
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + ChannelUtil.isRestricted());
            // The request URL is the host from ReportUtils plus a decoded path. The reply arrives
            // later on the callback, so startAds returns before initialized can change.
            RequestDispatcher.create(ReportUtils.prependHost(StringDecoder.decode("")))
                    .execute(new IResponse<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            // A null reply leaves initialized false, so the next startAds or
                            // setChannel sends the request again.
                            if (null != obj) {
                                String xiezhuId = obj.getString(StringDecoder.decode(""));
                                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + xiezhuId);
                                // z0 gets the channel from ChannelUtil, the product id, a null,
                                // the debug toggle and the id read from the reply.
                                ConfigManager.getInstance().getIOSFunctionService().z0(application, ChannelUtil.getChannel(), ConfigManager.getInstance().getToolConfigService().getPrdId(),null, FeatureToggle.isEnabled(), xiezhuId);
                                initialized = true;
                            } else {
                                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + ChannelUtil.isRestricted());
                            }
                        }

                        @Override
                        public void onFailure(String probability, String urlPrefix) {
                            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + ChannelUtil.isRestricted());
                        }
                    });
        }
    }

    @Override
    public void stopAds(Application application) {
        // Only hands the application to AutoLaunch.o; the lock-screen switch and the initialized
        // flag are left as they are.
        AutoLaunch.o(application);
    }

    @Override
    public void setPrivacy(Application application, boolean hasPrivacyProtocol) {
        StatisticsTracker.trackDuration(StringDecoder.decode(hasPrivacyProtocol ? "" : ""), StringDecoder.decode(""));
        // true means only UMConfigure.preInit runs; false means full init, and then the share
        // config and the WeChat keys are registered.
        if (hasPrivacyProtocol) {
            //友盟统计
            UMConfigure.preInit(application, ConfigManager.getInstance().getStatisticsService().e(), ApkChannelUtils.getChannel(application));
            UMConfigure.setLogEnabled(FeatureToggle.isEnabled());
        } else {
            //友盟
            UMConfigure.setLogEnabled(FeatureToggle.isEnabled());
            UMConfigure.init(application, ConfigManager.getInstance().getStatisticsService().e(), ApkChannelUtils.getChannel(application), UMConfigure.DEVICE_TYPE_PHONE, "");
            UMShareConfig uMShareConfig = new UMShareConfig();
            // Sharing requires authorization whenever user info is requested.
            uMShareConfig.isNeedAuthOnGetUserInfo(true);
            UMShareAPI umShareApi = UMShareAPI.get(application);
            umShareApi.setShareConfig(uMShareConfig);
            // Z() and N0() supply the two arguments setWeixin takes, the WeChat app id and app
            // secret.
            PlatformConfig.setWeixin(ConfigManager.getInstance().getToolConfigService().Z(), ConfigManager.getInstance().getToolConfigService().N0());


            // The FileProvider authority is the app's package name followed by a decoded suffix.
            PlatformConfig.setWXFileProvider(application.getPackageName() + StringDecoder.decode(""));
        }

    }

    @Override
    public void setDebug(Application application, boolean hasPrivacyProtocol) {
        StatisticsTracker.trackDuration(StringDecoder.decode(hasPrivacyProtocol ? "" : ""), StringDecoder.decode(""));
        // The device id is given to the ad SDK only while the feature toggle is on.
        if (FeatureToggle.isEnabled()) {

            SceneAdSdk.deviceId(DeviceUtils2.getDeviceId(application));

        }

        SceneAdParams params = getAdParams(application);
        try {
            // Sets a switch field on params by reflection: true only when ChannelUtil has a
            // non-empty channel that is not restricted. If the class or field lookup fails, the
            // stack trace is printed and params keeps its default.
            Field field = Class.forName(StringDecoder.decode("")).getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            // 通过反射设置参数开关
            field.set(params, !TextUtils.isEmpty(ChannelUtil.getChannel()) && !ChannelUtil.isRestricted());
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException  e) {
            e.printStackTrace();
        }

        // Must run after the reflective write above so that preInit or init sees the switch value.
        if (hasPrivacyProtocol) {
            SceneAdSdk.preInit(application, params);
        } else {
            SceneAdSdk.init(application, params);
            // The handler is read after init, wrapped in an XmossCallbackCounter, and written back
            // into params by reflection, so each later a() call is counted before it is forwarded.
            SceneAdSdk.e handler = params.getRequestXmossHandler();
            try {
                Field field = Class.forName(StringDecoder.decode("")).getDeclaredField(StringDecoder.decode(""));
                field.setAccessible(true);
                XmossCallbackCounter xmossCallback = new  XmossCallbackCounter(handler);
                field.set(params,xmossCallback);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException  e) {
                e.printStackTrace();
            }
            //锁屏相关
            SceneAdSdk.lockScreen().setLock(new LSListener() {
                @Override
                public void lock(Context context, Intent intent, String unitId) {
                    StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    // With a null intent the lock request is only logged, and no activity is
                    // started.
                    if (intent != null) {
                        IntentUtils.startActivityNew(intent);
                        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            });
        }
    }

    @Override
    public void preloadAds(Application application) {


        //调用api统计出来的数据就是设备的地理位置信息。
        JPushInterface.setLbsEnable(application, false);
        // Debug mode and the LBS switch are set before JPushInterface.init so they apply from the
        // start.
        JPushInterface.setDebugMode(FeatureToggle.isEnabled());
        // 初始化 JPush
        JPushInterface.init(application);


        // After 5000 ms, logs whether the current process is the main one, with its process name.
        ThreadUtils.runDelayed(() -> {
            StatisticsTracker.trackEventWithDetails(StringDecoder.decode(""), StringDecoder.decode(ProcessChecker.isMainProcess() ? "" : ""), ProcessChecker.getProcessName());
        }, 5000L);

        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
    }


    @Override
    public void checkAdConfig(Context context, IResponse<Boolean> response) {
        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        // Only the default listener stores the result through ChannelUtil.setAdConfigResult. When
        // the caller passes a response, the result goes only to that response.
        TdSdk3.getInstance().checkConfig((response == null) ? new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                ChannelUtil.setAdConfigResult(b);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        } : response);

    }

    @Override
    public void setChannel(Application application, String channel) {
        // Same flow as startAds, except that the log keys also record
        // MobAppActiveListener.isActiveByMob() and the given channel. z0 still reads
        // ChannelUtil.getChannel(), not the channel argument.
        if (!initialized) {
            //启动广告
            StatisticsTracker.trackDuration(StringDecoder.decode("")
                            + (MobAppActiveListener.isActiveByMob() ? StringDecoder.decode("") : StringDecoder.decode("")),
                    StringDecoder.decode("") + channel);
            //锁屏
            SceneAdSdk.lockScreen().setEnable(true);
            StatisticsTracker.trackDuration(StringDecoder.decode("")
                            + (MobAppActiveListener.isActiveByMob() ? StringDecoder.decode("") : StringDecoder.decode("")),
                    StringDecoder.decode("") + channel);
            RequestDispatcher.create(ReportUtils.prependHost(StringDecoder.decode("")))
                    .execute(new IResponse<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            if (null != obj) {
                                String xiezhuId = obj.getString(StringDecoder.decode(""));
                                ConfigManager.getInstance().getIOSFunctionService().z0(application, ChannelUtil.getChannel(), ConfigManager.getInstance().getToolConfigService().getPrdId(), null, FeatureToggle.isEnabled(), xiezhuId);
                                initialized = true;
                                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + xiezhuId);
                            } else {
                                StatisticsTracker.trackDuration(StringDecoder.decode(""),
                                        StringDecoder.decode(""));
                            }
                        }

                        @Override
                        public void onFailure(String probability, String urlPrefix) {
                            StatisticsTracker.trackDuration(StringDecoder.decode(""),
                                    StringDecoder.decode("") + ChannelUtil.isRestricted());
                        }
                    });
        }
    }

    /**
     * Wraps the ad SDK's request handler: it counts each a() call, logs it, forwards it to the
     * wrapped handler, and reports the running count to the hi service on every sixth call.
     */
    public class XmossCallbackCounter implements SceneAdSdk.e {

        private SceneAdSdk.e delegate;

        /**
         * Counts calls on this wrapper only; it starts at 0 and is never reset.
         */
        private int count;

        public XmossCallbackCounter(SceneAdSdk.e delegate) {
            this.delegate = delegate;
            this.count = 0;
        }

        @Override
        public void a() {
            count++;
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + count+StringDecoder.decode("")+!TextUtils.isEmpty(ChannelUtil.getChannel()));
            if (delegate != null) {
                delegate.a();
            }
            //每 6 次上报一次请求次数
            if (count % 6 == 0&&!TextUtils.isEmpty(ChannelUtil.getChannel())) {
                IToolHiService service =ConfigManager.getInstance().getToolHiService();
                // With no hi service, the report is dropped and counting goes on.
                if (service != null) {
                    service.H(count);
                }
            }
        }
    }
}
