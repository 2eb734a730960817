/*
 * Decides when to load and show a home-screen ad, and keeps the time of the last show across
 * launches. The constructor reads that time from AppInfo. tryShowAd runs the gates in turn
 * (AppSettings flags, a config array, time since first start, time since last show) and then calls
 * loadAd, whose AdWorker shows the ad on load unless pause was called without a later resume.
 * destroy releases the activity and the worker, and onActivityResult only records analytics
 * events.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AnalyticsTracker;
import unnamed.AppInfo;
import unnamed.AppSettings;
import unnamed.PageLifecycle;
import unnamed.PermissionHelper;
import unnamed.StringDecoder;

public class HomePresenter implements PageLifecycle {

    public static final int requestCodeAd = 1001;

    private Activity activity;
    private long lastShowTime;
    private AdWorker adWorker;
    private boolean paused;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        // Defaults to 0, so with no stored value the interval gate in tryShowAd measures against
        // the time since the epoch and passes.
        lastShowTime = AppInfo.getLong(activity, StringDecoder.decode(""), 0L);
    }

    public void onCreated() {

    }

    /**
     * 任一条件不满足时返回 true，此时不加载广告
     */
    private boolean needsClean() {
        return !(AppSettings.canShowAd() && AppSettings.canShowHomeAd() && AppSettings.canShowInsertAd());
    }

    private void loadAd(int posId) {
        // The worker is created once and then reused, so posId only takes effect on the first
        // call; later calls reload with the original request.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(String.valueOf(posId));

            adWorker = new AdWorker(activity, request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // While paused, the loaded ad is not shown and lastShowTime is left unchanged,
                    // so this load does not hold back the next tryShowAd.
                    if (!paused) {
                        adWorker.show(activity);
                        lastShowTime = System.currentTimeMillis();
                        AppInfo.putLong(activity, StringDecoder.decode(""), lastShowTime);
                    }
                }
            });
        }
        adWorker.load();
    }

    @Override
    public void destroy() {
        activity = null;
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

    public void tryShowAd() {
        if (needsClean()) {
            return;
        }

        // Array layout as read here: [0] ad position id, [1] minimum seconds between shows, [2]
        // seconds after first start before any show. Example: with [2] = 60, nothing loads until
        // 60,000 ms have passed since AppSettings.getFirstStartTime().
        int[] params = CommonSettingConfig.getInstance().getHomeAdConfig();
        if (params == null) {
            return;
        }

        if (params[2]*1000 > System.currentTimeMillis() - AppSettings.getFirstStartTime()) {
            return;
        }

        if (params[1]*1000 > System.currentTimeMillis() - lastShowTime) {
            return;
        }

        // 开始加载
        int posid = params[0];
        loadAd(posid);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == requestCodeAd) {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (PermissionHelper.isGranted(activity)) {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }
}
