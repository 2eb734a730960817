package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.KeepApplicationProxy;
import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;
import com.obraren.tool.network.response.IResponse;

public class SdkBootstrap {
    private static Application application;
    private static AdInitializer sdkConfig;
    private static boolean initialized;

    public static Application getApplication() {
        return application;
    }

    /**
     * 启动SDK服务
     */
    public static void startSdk(String superChannel) {
        if (sdkConfig == null || application == null || initialized) {
            return;
        }
        String mob = StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : "");
        StatisticsTracker.trackDuration(mob + StringDecoder.decode(""),
            mob + StringDecoder.decode("") + superChannel);
        sdkConfig.setDebug(application, false);
        SceneAdSdk.applicationAttach(application, ServiceManager.getInstance().getToolConfigService().getSceneAdParams());
        SceneAdSdk.preLoadAd();
        SensorsAnalytics.init(application);
        sdkConfig.preloadAds(application);
        sdkConfig.setPrivacy(application, false);
        sdkConfig.setupApp(application);
        sdkConfig.setChannel(application, superChannel);
        StatisticsTracker.trackEventWithSource(ProcessChecker.getSource(), StringDecoder.decode(""));
        StatisticsTracker.trackEventWithSource(ProcessChecker.getSource(), StringDecoder.decode(""));
    }

    public static AdInitializer getSdkConfig() {
        return sdkConfig;
    }

    private static void checkActivation() {
        StartupHelper.init(application);
        if (AppUtils2.getProcessName(application).equals(application.getPackageName())) {
            //主进程的初始化和激活
            if (TextUtils.isEmpty(ChannelUtil.getChannel())) {
                SceneAdSdk.disableAndroidId(application, true);
            }
            ReviewStatusChecker.check(isPassed -> {
                boolean initSensor = !((ChannelUtil.isReviewMode() && isPassed) || !ChannelUtil.isActivated());
                SensorsAnalytics.initSdk(application, initSensor, FeatureToggle.isEnabled());

                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + initSensor);

            });
            MainThreadRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MobAppActiveListener.isActiveByMob()) {
                        StatisticsTracker.trackEventWithDetails(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }, 1000 * 5);
            MainThreadRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MobAppActiveListener.isActiveByMob()) {
                        return;
                    }
                    if (ProcessChecker.isVerified()) {
                        return;
                    }
                    if (ActivationFlags.isHandled()) {
                        return;
                    }
                    if (ActivationFlags.shouldReport()) {
                        StatisticsTracker.trackAppOpen();
                        Logger5.errorWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }, 1000 * 13);
            initialized = false;
            if (ChannelUtil.shouldActivate()) {
                startActivation();
            }
        } else {
            if (!TextUtils.isEmpty(ChannelUtil.getChannel()) && ChannelUtil.isActivated()) {
                ReviewStatusChecker.check(isPassed -> {
                    if (!isPassed || !ChannelUtil.isReviewMode()) {
                        sdkConfig.setupApp(application);
                    }
                });
            }
        }
    }

    public static void onPrivacyAgreed() {
        if (sdkConfig == null || application == null || initialized) {
            return;
        }
        sdkConfig.setDebug(application, false);
        if (!ChannelUtil.isReviewMode()) {
            sdkConfig.stopAds(application);
        }
        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsAnalytics.init(application);
        sdkConfig.preloadAds(application);
        sdkConfig.setPrivacy(application, false);
        sdkConfig.setupApp(application);
        initialized = true;
    }

    private static void fetchChannelInfo() {
        MainThreadRunner.scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                boolean continueInit = ProcessChecker.isVerified() ||
                    MobAppActiveListener.isActiveByMob();
                StatisticsTracker.trackDuration(StringDecoder.decode("") + continueInit,
                    StringDecoder.decode(continueInit ? MobAppActiveListener.isActiveByMob() ? "" : "" : ""));
                if (!continueInit) {
                    return;
                }
                //埋点结束后打开androidId
                SceneAdSdk.disableAndroidId(application, false, false);
                ChannelApi.getInstance()
                    .requestChannel(StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : ""), new IResponse<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            String unionChannel = "";
                            try {
                                unionChannel = data.getString(StringDecoder.decode(""));
                                if (!TextUtils.isEmpty(unionChannel)) {
                                    startSdk(unionChannel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    });
            }
        }, 1000 * 5);

    }

    private static void initAdLoader() {
        if (!ChannelUtil.isReviewMode()) {
            sdkConfig.startAds(application);
        }
    }

    public static void attach(Application app, AdInitializer adSdkConfig) {
        application = app;
        sdkConfig = adSdkConfig;
        if (!Logger5.isEnabled()) {
            Logger5.setEnabled(FeatureToggle.isEnabled());
        }
        StatisticsTracker.startTimer();
        FeatureToggle.isEnabled();
        checkActivation();
        MainThreadRunner.runDelayed(new Runnable() {
            @Override
            public void run() {
                ProcessChecker.setCheckEnabled(true);
                ProcessChecker.runCheck();
            }
        }, 1000 * 10);
        ServiceManager.getInstance().getIOSFunctionService().registerCallbacks(application);
    }

    public static void startActivation() {
        if (initialized) {
            return;
        }
        if (TextUtils.isEmpty(ChannelUtil.getChannel()) || !ChannelUtil.isActivated()) {
            //未激活
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            if (FeatureToggle.isEnabled()) {
                SceneAdSdk.deviceId(DeviceUtils2.getDeviceId(application));
            }
            sdkConfig.setDebug(application, true);
            sdkConfig.setPrivacy(application, true);
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            SceneAdSdk.prejudgeNatureChannel((PrejudgeNatureBean prejudgeNatureBean) -> {
                if (prejudgeNatureBean != null && !TextUtils.isEmpty(prejudgeNatureBean.activityChannel)) {
                    StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + prejudgeNatureBean.activityChannel + StringDecoder.decode("") + prejudgeNatureBean.isNatureChannel);
                    ChannelUtil.setNatureChannel(prejudgeNatureBean.isNatureChannel);
                    if (prejudgeNatureBean.code == 200) {
                        AdInitializer adInitializer = sdkConfig;
                        if (!ChannelUtil.isReviewMode()) {
                            SceneAdSdk.disableAndroidId(application, false);
                            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                            ChannelUtil.setChannel(prejudgeNatureBean.activityChannel);
                            SensorsAnalytics.registerStringProperty(prejudgeNatureBean.activityChannel);
                            ChannelUtil.setActivated(true);
                            onPrivacyAgreed();
                            adInitializer.initialize(application, true, prejudgeNatureBean.activityChannel, prejudgeNatureBean.isNatureChannel, new IResponse<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    initAdLoader();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                }
                            });
                            if (!ChannelUtil.isReviewMode())
                            {
                                StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                                KeepApplicationProxy.startKeepAlive(application);
                            }
                        } else {
                            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        fetchChannelInfo();
                    }
                } else {
                    ChannelUtil.setNatureChannel(true);
                    StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetchChannelInfo();
                }
            });
        } else {
            //已经激活
            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            if (ChannelUtil.isReviewMode()) {
                sdkConfig.setDebug(application, true);
            }
            ReviewStatusChecker.check(new ReviewStatusChecker.Callback() {
                @Override
                public void call(boolean isPassed) {
                    if (isPassed) {
                        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        onPrivacyAgreed();
                        initAdLoader();
                        if (!ChannelUtil.isReviewMode())
                        {
                            StatisticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                            KeepApplicationProxy.startKeepAlive(getApplication());
                        }

                    }
                }
            });

        }

    }

}
