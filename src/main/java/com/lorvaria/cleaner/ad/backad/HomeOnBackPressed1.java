/*
 * Shows an ad when the user presses back and finishes the back press once the ad is done. The
 * constructor hides the container and, if a Type10 config exists, creates one AdWorker that
 * renders into the container and starts loading. showOrDefer stores the caller's callback and
 * re-reads the config. It then lets the back press through at once, or makes the container visible
 * and shows or loads an ad. Each listener event that ends an ad runs the stored callback, clears
 * the container through resetAd (which also starts the next load), and then drops the callback.
 */
package com.lorvaria.cleaner.ad.backad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppSettings;
import unnamed.BackPressAdHandler;
import unnamed.StringDecoder;

public class HomeOnBackPressed1 implements BackPressAdHandler {
    private final Activity activity;
    /**
     * Re-read on every showOrDefer call, so a config that is removed later makes back presses pass
     * straight through.
     */
    private Type10ConfigBean config;
    private ViewGroup adContainer;
    private AdWorker adWorker;
    /**
     * Set by showOrDefer and cleared after a listener runs it, so each closing event ends at most
     * one back press. Events from a load started by resetAd find it null and are ignored.
     */
    private BackPressAdHandler.BackPressCallback backPressCallback;
    private long lastAdTime;
    /**
     * True only when a finished load actually put a view into the container; resetAd sets it back
     * to false.
     */
    private boolean adLoaded;

    private static final long AD_INTERVAL_MS = 30 * 60 * 1000L;
    private static final long AD_REFRESH_MS = 30 * 60 * 1000L;
    private static final long AD_EXPIRE_MS = 30 * 60 * 1000L;

    private static final long BANNER_RETRY_MS = 120 * 1000L;
    private static final long MIN_BACK_DELAY_MS = 2 * 1000L;

    public HomeOnBackPressed1(@NonNull Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        // The container must start hidden, because showOrDefer treats a VISIBLE container as an ad
        // already in progress and ignores the back press.
        this.adContainer.setVisibility(View.INVISIBLE);
        config = CommonSettingConfig.getInstance().getType10Config();
        if (config != null) {
            loadAd(activity, adContainer);
        }
    }

    /**
     * Removes the shown ad and hides the container, which lets showOrDefer act again. It then
     * starts loading the next ad so one may be ready for the next back press.
     */
    private void resetAd() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.INVISIBLE);
        adLoaded = false;
        // the worker only exists when a config was available at construction
        if (adWorker != null) {
            adWorker.load();
        }
    }

    private void loadAd(@NonNull Activity activity, ViewGroup adContainer) {
        // Creates at most one worker; while adWorker is set, later calls do nothing.
        if (adWorker == null && activity != null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            // The placement is built from a decoded string that is kept as it stands.
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode("HAQICQ=="));
            adWorker = new AdWorker(activity, request, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // show runs on every finished load, including loads started by resetAd while
                    // the container is hidden, so adLoaded records whether a view really arrived.
                    adWorker.show(activity);
                    if (adContainer.getChildCount() > 0) {
                        adLoaded = true;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The callback runs first so the back press completes, then the ad is cleared.
                    // Nulling the callback last means a second event for the same ad finds nothing
                    // to repeat.
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        resetAd();
                        backPressCallback = null;
                    }
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        resetAd();
                        backPressCallback = null;
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // A failed load or show still completes the back press, so the user is never
                    // left stuck on the ad.
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        resetAd();
                        backPressCallback = null;
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        resetAd();
                        backPressCallback = null;
                    }
                }
            });
            adWorker.load();
        }
    }

    /**
     * adDuration is in seconds and is compared against the persisted last ad time. For example,
     * with adDuration 60 and the last ad 45 s ago, 45000 > 60000 is false and the back press
     * passes at once; 90 s ago gives 90000 > 60000 and the ad path runs.
     */
    private void checkAndShow(long adDuration) {
        long lastAdTime = AppSettings.getLastAdTime();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastAdTime > adDuration  * 1000L) {
            if (adLoaded) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                // With no ad ready, the container is shown empty while a load runs, and onAdLoaded
                // fills it. While it is visible, further back presses are ignored.
                adContainer.setVisibility(View.VISIBLE);
                if (adWorker == null) {
                    loadAd(activity, adContainer);
                } else {
                    adWorker.load();
                }
            }
            // The time is saved when the ad is attempted, so a failed ad still starts a new
            // interval.
            AppSettings.saveLastAdTime();
        } else {
            if (backPressCallback != null) {
                backPressCallback.onBackPressed();
            }
        }
    }

    @Override
    public void showOrDefer(BackPressAdHandler.BackPressCallback callback) {
        // An ad is showing or pending, so the callback that was stored first stays the one that
        // runs.
        if (adContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        backPressCallback = callback;
        config = CommonSettingConfig.getInstance().getType10Config();
        // With no config, the back press passes through without touching the ad or the saved time.
        if (config == null) {
            callback.onBackPressed();
            return;
        }
        if (config.priorityAd) {
            checkAndShow(config.adDuration);
        } else {
            checkAndShow(config.adDuration);
        }
    }

    @Override
    public void destroy() {
        if (adContainer != null) {
            // resetAd here also calls load on the worker, if one exists.
            resetAd();
            backPressCallback = null;
        }
        lastAdTime = 0;
    }
}
