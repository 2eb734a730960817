/*
 * Shows a startup ad in a container next to a progress bar and reports to a FinishCallback when it
 * is done. loadAd creates an AdWorker bound to the container and starts loading. It also runs a
 * progress animation whose length comes from CommonSettingConfig and acts as a time limit. State
 * moves through the State constants as ad callbacks and the animation end arrive, and
 * startRequested decides whether a loaded ad shows at once and whether a failure ends the screen.
 * Every ending goes through finishStartup, which stops the animation, destroys the ad and calls
 * the callback.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AppSettings;
import unnamed.EventLogger;
import unnamed.EventTracker3;
import unnamed.FinishCallback;
import unnamed.Preloader;
import unnamed.StatisticsTracker;
import unnamed.StringDecoder;
import unnamed.ThreadUtils2;

public class StartupView extends RelativeLayout {
    //ad state

    @IntDef({
            // These are source-only int constants. NO_INIT is -1, the value loadAd checks before
            // creating its AdWorker.
            State.NO_INIT, State.LOADING, State.LOADED, State.SHOWING, State.LOAD_FAILED, State.SHOW_FAIL, State.VIDEO_FINISHED, State.CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int NO_INIT = -1;      //未初始化
        int LOADING = 0;    //等待广告中
        int LOADED = 1;     //广告加载成功
        int SHOWING = 2;    //广告展示中
        int LOAD_FAILED = 3;        //广告加载失败
        int SHOW_FAIL = 4;        //广告展示失败
        int VIDEO_FINISHED = 5;             //视频播放完成
        int CLOSE = 6;            //广告关闭
    }

    /**
     * The field is volatile so that writes from ad callbacks are seen by whichever thread reads
     * state next.
     */
    private volatile int state = State.NO_INIT;
    private FinishCallback finishCallback;
    private TextView tipsView;
    private ProgressBar progressBar;
    private FrameLayout adContainer;
    private ObjectAnimator progressAnimator;
    /**
     * This becomes true after start, or when showAdOrFinish finds LOADING. While it is false, a
     * loaded ad waits and a failed load does not end the screen.
     */
    private volatile boolean startRequested = false; //是否调用过start方法
    private AdWorker adWorker;
    private Runnable timeoutRunnable = () -> onTimeout();
    private long durationMs;

    //广告加载开始时间
    private long startTime;

    /**
     * This acts only while an animator exists and then nulls it, so repeat calls do nothing.
     * Cancelling also fires onAnimationEnd, which is why onAdLoaded sets LOADED before calling it.
     */
    private void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
            progressBar.setVisibility(GONE);
            tipsView.setVisibility(GONE);
        }
    }

    /**
     * Cancels timeoutRunnable through ThreadUtils2, stops the animation and destroys the ad before
     * notifying finishCallback, which may be null.
     */
    private void finishStartup() {
        ThreadUtils2.cancel(timeoutRunnable);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        cancelAnimation();
        destroyAd();
        if (finishCallback != null) {
            finishCallback.finishAd();
        }
    }

    public StartupView(Context context) {
        super(context);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    private void bindViews() {
        // Being clickable makes this view consume touches during the startup screen.
        setClickable(true);
        adContainer = findViewById(R.id.activity_main_20_start_ad_container);
        progressBar = findViewById(R.id.start_up_progressBar);
        tipsView = findViewById(R.id.tv_tips);
    }

    private void startCountdown() {
        startProgressAnimation();
    }

    /**
     * Same outcome as the animation running out, but without its LOADING check: any state becomes
     * LOAD_FAILED.
     */
    private void onTimeout() {
        destroyAd();
        state = State.LOAD_FAILED;
        if (startRequested) {
            EventTracker3.track(StringDecoder.decode(""));
            finishStartup();
        }
    }

    private void destroyAd() {
        // Checking isDestroy avoids a second destroy when several endings run.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    public void inflateLayout() {
        // The layout is attached to this view before bindViews looks up its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        bindViews();
    }

    /**
     * Each call records startTime, calls load and sets LOADING. An AdWorker is created only when
     * state is NO_INIT and none exists yet. The context must be an Activity, because it is cast
     * for the AdWorker and for show.
     */
    public void loadAd() {
        EventTracker3.track(StringDecoder.decode(""));
        EventLogger.logEvent(StringDecoder.decode(""));
        EventLogger.logEvent(StringDecoder.decode(""));
        EventLogger.logEvent(StringDecoder.decode(""));
        startTime = System.currentTimeMillis();

        if (state == -1 && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), params, new SimpleAdListener() {

                @Override
                public void onAdFailed(String errorMsg) {
                    EventTracker3.track(StringDecoder.decode(""));
                    EventLogger.logEventWithName(StringDecoder.decode(""));
                    SceneAdSdk.preLoadAd();
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), errorMsg));
                    // Before start, a failure leaves LOAD_FAILED, and a later showAdOrFinish then
                    // ends the screen.
                    state = State.LOAD_FAILED;
                    if (startRequested) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (getContext() != null && ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                        EventTracker3.trackWithDetails(StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                    EventLogger.logEventWithName(StringDecoder.decode(""));
                    EventTracker3.track(StringDecoder.decode(""));
                    SceneAdSdk.preLoadAd();
                    // LOADED is set before cancelAnimation, so the onAnimationEnd that cancel
                    // fires finds no LOADING state and does not treat the ad as timed out.
                    state = State.LOADED;
                    if (adWorker != null) {
                        if (adWorker.getAdInfo() == null) {
                            EventTracker3.track(StringDecoder.decode(""));
                        }
                    } else {
                        EventTracker3.track(StringDecoder.decode(""));
                    }
                    cancelAnimation();

                    // For example, a startTime of 10000 and a current time of 11800 gives 1800 ms.
                    long time = System.currentTimeMillis() - startTime;
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + time + StringDecoder.decode("") + startRequested);
                    // Started with a live worker, the ad shows. Started without one, the screen
                    // ends. Not started, the ad stays LOADED for showAdOrFinish.
                    if (startRequested && adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else if (startRequested) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdShowed() {
                    if (getContext() != null && ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                        LogUtils.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                    EventLogger.logEventWithName(StringDecoder.decode(""));
                    StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
                    EventTracker3.track(StringDecoder.decode(""));
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    // SHOWING does not end the screen; that waits for close, video finish or show
                    // failure.
                    state = State.SHOWING;

                    if (AppSettings.isAdFree(CommonApp.getInstance().getAppContext())) {
                        EventTracker3.trackWithDetails(StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                // Close, video finish and show failure each record their state and end the startup
                // at once, whether or not start was called.
                @Override
                public void onAdClosed() {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    state = State.CLOSE;
                    finishStartup();
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    state = State.VIDEO_FINISHED;
                    finishStartup();
                }

                @Override
                public void onAdShowFailed() {
                    EventTracker3.track(StringDecoder.decode(""));
                    state = State.SHOW_FAIL;
                    finishStartup();
                }
            });
        }
        adWorker.load();
        state = State.LOADING;
        // Posted to the main thread, where the progress animation is started.
        ThreadUtils2.runOnMainThread(() -> startCountdown());
    }

    public void start() {
        // The flag is set before loadAd so that callbacks arriving during the load take the
        // show-or-finish path.
        startRequested = true;
        loadAd();
    }

    private void startProgressAnimation() {
        if (progressBar == null) {
            return;
        }
        // Seconds are converted to milliseconds: 5 seconds gives 5000 ms for the bar to move from
        // 0 to 100.
        durationMs = CommonSettingConfig.getInstance().getLaunchAdSeconds() * 1000;
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + durationMs + StringDecoder.decode(""));
        EventTracker3.track(StringDecoder.decode("") + durationMs + StringDecoder.decode(""));

        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 100);
        progressAnimator.setDuration(durationMs);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This runs on both a natural end and a cancel. Only a still-LOADING state counts
                // as a timeout.
                if (state == State.LOADING) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + durationMs + StringDecoder.decode(""));
                    destroyAd();
                    state = State.LOAD_FAILED;
                    if (startRequested) {
                        EventTracker3.track(StringDecoder.decode(""));
                        finishStartup();
                    }
                }
            }
        });
        Preloader.preload();
        progressAnimator.start();
    }

    public void setFinishCallback(FinishCallback callback) {
        this.finishCallback = callback;
    }

    /**
     * Called after a preload. New users end at once, and a LOADED ad is shown. A LOADING ad is
     * left to its callbacks by setting startRequested, and any other state ends the startup.
     */
    public void showAdOrFinish() {
        if (AppSettings.isNewUser(getContext())) {
            EventTracker3.track(StringDecoder.decode(""));
            finishStartup();
        } else if (state == State.LOADED) {
            // The worker exists here because LOADED is only set inside its own listener.
            adWorker.show((Activity) getContext());
        } else if (state == State.LOADING) {
            startRequested = true;  //等待
        } else {
            finishStartup();
        }
    }
}
