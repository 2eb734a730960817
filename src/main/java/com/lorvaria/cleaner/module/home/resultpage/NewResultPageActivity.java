/*
 * Shows the screen reached after a cleaning or boosting action, with result tips, banner ads and,
 * when enabled for the result type, a deep-clean offer gated behind a rewarded video. onCreate
 * reads review mode, derives currentState from resultType, builds the views and logs entry events,
 * then, outside review mode, loads the top banner, optionally a bottom banner, a back-press ad and
 * the rewarded video. The toolbar arrow, onKeyDown and onBackPressed share one back rule: the
 * visible deep-clean panel closes the page, otherwise a ready back ad is shown before leaving.
 * finish returns to HomeActivity during the first-run flow.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.AnalyticsTracker;
import unnamed.AppConfig3;
import unnamed.AppInfo;
import unnamed.AppSettings;
import unnamed.BackAdStyleView;
import unnamed.BottomAdStyleView;
import unnamed.ClickBackResult;
import unnamed.CleanPrefs;
import unnamed.CusStyleAdView;
import unnamed.DebugUtils;
import unnamed.EventTracker3;
import unnamed.PrivacyHelper;
import unnamed.RouterManager;
import unnamed.StatisticsTracker;
import unnamed.StringDecoder;

/**
 * The path under which the router finds this activity; the Autowired fields below are filled from
 * the extras of that navigation.
 */
@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {

    /**
     * <pre>
     * 结果页类型: 0==>已清理的垃圾大小   1==>加速结果
     * </p>
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    /**
     * 标签页
     */
    private static final String KEY_TIP = StringDecoder.decode("");
    /**
     * 标题
     */
    private static final String KEY_TITLE = StringDecoder.decode("");
    /**
     * 描述
     */
    private static final String KEY_RESULT_DESC = StringDecoder.decode("");
    /**
     * 正文内容
     */
    private static final String KEY_RESULT_CONTENT = StringDecoder.decode("");

    /**
     * Annotation names are the extra keys read on injection, while start() writes with the decoded
     * KEY_ constants, so each pair has to match for a value to arrive. 0 and 1 select the states
     * in calculateState; sensorTrackEvent and onDestroy also handle 3, 4, 5 and 6.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;
    @Autowired(name = "key_tip")
    public String resultTip;
    @Autowired(name = "key_title")
    public String title;
    @Autowired(name = "key_result_desc")
    public String resultDesc;
    @Autowired(name = "key_result_content")
    public String resultContent;

    /**
     * 标签头
     */
    private NewResultTipsView mResultTips;
    /**
     * 横幅广告
     */
    private FrameLayout mFlAdContainer;
    /**
     * Bottom banner container, filled by loadAd2 only when the news-type switch is on and deep
     * clean is off for this type.
     */
    private FrameLayout mFlAdBottom;
    /**
     * Full-screen container for the back-press ad, made visible only after that ad reports it was
     * shown.
     */
    private FrameLayout mFlAdScreen;
    /**
     * 广告小贴士
     */
    private AdTipView mAdTipView;
    /**
     * 结果页新闻小贴士
     */
    private TextView mTvNewsType;
    private NestedScrollView mNsvContent;
    /**
     * Source scene passed along with every scene and page-show event.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;
    /**
     * Top banner worker, created once in loadAd and shown as soon as it loads.
     */
    private AdWorker mAdWorker;
    /**
     * Back-press ad worker; while it exists and has not failed to load, back presses show it
     * instead of leaving.
     */
    private AdWorker mBackAdWorker;
    private AdWorker mFlBottomAdWorker;
    /**
     * Set from review mode in onCreate; when true, onCreate returns before any ad is loaded.
     */
    private boolean isReview;
    private Context mContext;
    /**
     * Set by the back ad's load failure so later back presses leave directly.
     */
    private boolean isLoadScreenFailed = false;
    private boolean isNewsTypeShow = false;
    /**
     * Rewarded video that unlocks the deep-clean result; preloaded in onCreate and released in
     * onDestroy.
     */
    private VideoAdWorker mRewardVideoWorker;

    private ViewGroup mDeepCleanBtn;
    private TextView mDeepCleanSizeView;
    private ViewGroup mDeepLayout;

    private DeepCleanResultView mDeepCleanResult;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;

    /**
     * Label for the result type, set by calculateState and used as the state value and page-name
     * prefix in events, so calculateState has to run before initView.
     */
    private String currentState = StringDecoder.decode("");
    /**
     * 手指动画
     */
    private LottieAnimationView fingerLottie;
    private LottieAnimationView lottieLoading;
    private FrameLayout flLoading;
    /**
     * Set when the rewarded video fails to load or show. The next deep-clean click then plays the
     * loading animation and shows the result without a video.
     */
    private Boolean recordAdLoadOrShowFail = false;

    /**
     * 内容滑动监听
     */
    private void onContentScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 新闻类型类型
        if (CommonSettingConfig.getInstance().isNewsTypeEnabled()) {
            // Any scroll movement hides the news-type label while the switch is on.
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Back handling for the toolbar arrow and the BACK key. While the deep-clean result panel is
     * visible it closes through clickDeepCleanBack. Otherwise it logs a click and shows the back
     * ad if that ad exists and has not failed, else it calls finish() directly rather than the
     * default back behaviour.
     */
    private void backClick() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {//如果深度清理界面展示了
            clickDeepCleanBack();//当点击了结果页的返回键时，操作区域为深度清理结果页
            return;
        }
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), "");
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            finish();
        }
    }

    /**
     * Maps resultType 0 or 1 to a state label; any other type keeps the initial value of
     * currentState.
     */
    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decode("");
                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
        }
    }

    /**
     * Logs a scene event for types 0 and 1 plus a state event, then finishes. Reached by back
     * presses while the deep-clean result is shown and by that panel's own back callback.
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }
        EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
        finish();
    }

    /**
     * Binds views, then builds either the deep-clean offer or only a page-show event, depending on
     * whether deep clean is enabled for resultType. It then fills the result tips and the back
     * arrow. It reads the injected fields and currentState, so it runs after injection and
     * calculateState.
     */
    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        lottieLoading = findViewById(R.id.lottie_loading);
        flLoading = findViewById(R.id.fl_loading);

        // A null or empty title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            mTvNewsType.setText(title);
        }

        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // The same switch gates preLoadRewardAd, so the video is prepared only for pages that show
        // this offer.
        boolean isOfferWall = CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType);
        if (isOfferWall) {
            EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
            // Extra event only while the first-run flag is set; finish() clears that flag.
            if (AppConfig3.getIsFstProgress()) {
                EventTracker3.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }

            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {
                case 0:
                    EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                            currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                            currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
            }
            // The tip view is built once; the rewarded video's onAdShowed hides it.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isTipStyle3Enabled()) {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.bindTipData(StringDecoder.decode(""), StringDecoder.decode(""),null);
            }
            //展示动作清理的结果
            String cleanedSize = "" + ((int) (100 + new Random().nextInt(400)));
            // The shown size is a random whole number from 100 to 499, because nextInt(400) gives
            // 0..399; for example 250 becomes "350". The same string goes to the header and to the
            // result panel, so both match.
            mDeepCleanSizeView.setText(cleanedSize);
            mDeepCleanResult.setResultSize(cleanedSize);

            // Clearing this background lets the deep-clean background show through.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            // Clicking the offer logs events, then either plays the loading animation after an
            // earlier video failure or shows the rewarded video. The result panel appears when the
            // animation ends or when the video closes.
            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventTracker3.trackEvent(StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode(""));
                    EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
                    switch (resultType) {
                        case 0:
                            EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        case 1:
                            EventTracker3.trackSceneEvent(StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                    }
                    // 激励视频加载或展示失败时，播放加载动画后直接展示结果
                    if (recordAdLoadOrShowFail) {
                        // Only runs on the failure path recorded by the rewarded video's listener.
                        EventTracker3.trackEvent(StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode(""));
                        // Cleared before the animation, so the next click goes to the video unless
                        // another failure is reported.
                        recordAdLoadOrShowFail = false;
                        flLoading.setVisibility(View.VISIBLE);
                        lottieLoading.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Shows the result panel before hiding the loading overlay.
                                showDeepCleanResult();
                                flLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        lottieLoading.setVisibility(View.VISIBLE);
                        lottieLoading.playAnimation();

                    } else {
                        // In review mode preLoadRewardAd creates no worker, so the click only logs
                        // events.
                        if (mRewardVideoWorker != null) {
                            mRewardVideoWorker.show(NewResultPageActivity.this);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Tapping the finger animation forwards to the offer's click handler and stops the
            // animation.
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The panel's own back action closes the page the same way a back press does while it
            // is visible.
            mDeepCleanResult.setClickBack(() -> onDeepCleanBackResult());
        } else {
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // Runs in both branches; resultType and the three strings pass to the tips view unchanged.
        mResultTips.setResult(resultType, resultTip, resultDesc, resultContent);
        findViewById(R.id.iv_action_back).setOnClickListener(v -> {
            backClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Creates the top banner worker once, rendering through the custom style view into
     * mFlAdContainer. onAdLoaded shows it at once, and load failures only raise a toast in debug
     * builds.
     */
    private void loadAd() {
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();

            adWorkerParams.setCusStyleRenderFactory((styleId, context, viewGroup, ad) -> new CusStyleAdView(context, viewGroup));
            adWorkerParams.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String s) {
                    if (DebugUtils.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        // load() runs on every call, even when the worker already exists.
        mAdWorker.load();
    }

    /**
     * Same pattern as loadAd for the bottom banner with the bottom style view. The container is
     * made visible before loading so the ad has room.
     */
    private void loadAd2() {
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();

            adWorkerParams.setCusStyleRenderFactory((styleId, context, viewGroup, ad) -> new BottomAdStyleView(context, viewGroup));
            adWorkerParams.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String s) {
                    if (DebugUtils.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        mFlBottomAdWorker.load();
    }

    /**
     * Prepares the rewarded video only outside review mode and when deep clean is enabled for
     * resultType. Its close callback reveals the deep-clean result, and every load or show failure
     * sets recordAdLoadOrShowFail so the offer falls back to the loading animation.
     */
    private void preLoadRewardAd() {
        if (AppSettings.isReviewMode(this)) {
            return;
        }
        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        if (mRewardVideoWorker == null) {
            String adId = StringDecoder.decode("");
            mRewardVideoWorker = new VideoAdWorker(this, adId);
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The result is shown on close whether or not the reward finished.
                    showDeepCleanResult();
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                // Both show-failure overloads set the same flag.
                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Hides the ad tip once the video is on screen.
                    if (NewResultPageActivity.this.mAdTipView != null) {
                        NewResultPageActivity.this.mAdTipView.hide();
                    }
                    EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }
            });
        }
        mRewardVideoWorker.preload();
    }

    /**
     * Creates the back-press ad once and loads it without showing it; backClick or onBackPressed
     * shows it later. Clicking, closing or failing to show it finishes the page. A load failure
     * sets isLoadScreenFailed so back presses skip it.
     */
    private void preloadBackAd() {
        if (mBackAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((styleId, context, viewGroup, ad) -> new BackAdStyleView(context, viewGroup));
            adWorkerParams.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                    finish();
                }

                private void showScreenContainer() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    // A fresh load clears any earlier views from the screen container.
                    if (mFlAdScreen != null) {
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // Reveals the container on a later UI pass, after the ad reports it was shown.
                    mFlAdScreen.post(() -> showScreenContainer());
                    super.onAdShowed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });
        }
        mBackAdWorker.load();
    }


    /**
     * Logs entry analytics per result type. Types 0, 3, 4, 5 and 6 each have their own event, and
     * 0 and 4 attach a stored string read through AppInfo. Type 1 logs nothing here.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 0:
                EventTracker3.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""));
                String cleanedJunkFrom = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""), cleanedJunkFrom);
                break;
            case 3:
                AnalyticsTracker.track(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            case 5:
                AnalyticsTracker.track(StringDecoder.decode(""));
                break;
            case 6:
                AnalyticsTracker.track(StringDecoder.decode(""));
                break;
            case 4:
                String cleanedFrom = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""), "", cleanedFrom);
                break;
        }
    }

    /**
     * Reveals the deep-clean result panel, starts its flow ad and records the current time as the
     * last deep-clean time. Reached from the video's close callback or the end of the loading
     * animation.
     */
    private void showDeepCleanResult() {
        EventTracker3.trackEvent(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(NewResultPageActivity.this);
        }
        CleanPrefs.getInstance().saveDeepCleanTime(System.currentTimeMillis());
    }

    /**
     * Navigates here through the router, putting each argument under the key its Autowired field
     * reads. The from-where key is decoded inline instead of from a constant.
     */
    public static void start(int resultType, String tip, String fromWhere, String title, String resultDesc, String resultContent) {
        RouterManager.getInstance().build(StringDecoder.decode("")).withInt(KEY_RESULT_TYPE, resultType)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), fromWhere)
                .withString(KEY_TITLE, title)
                .withString(KEY_RESULT_DESC, resultDesc)
                .withString(KEY_RESULT_CONTENT, resultContent)
                .navigation();
    }

    @Override
    public void finish() {
        // Every close path in this class ends here, including the default back behaviour.
        super.finish();
        // 首次清理流程结束后回到首页
        if (AppConfig3.getIsFstProgress()) {
            StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            AppConfig3.saveIsFstProgress(false);
            AnalyticsTracker.track(StringDecoder.decode(""));
            StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
            // Starts HomeActivity as a new task with this Intent's extras copied in. The first-run
            // flag is cleared just before, so this happens once per first run.
            Intent intent = new Intent(NewResultPageActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        // Only type 0 records the junk-clean time; the deep-clean time is saved in
        // showDeepCleanResult.
        if (resultType == 0) {
            CleanPrefs.getInstance().saveJunkCleanTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as backClick but without its click event, and it falls back to the default
        // back behaviour instead of finish().
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {//如果深度清理界面展示了
            clickDeepCleanBack();//当点击了结果页的返回键时，操作区域为深度清理结果页
            return;
        }
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // calculateState precedes initView because initView's events use currentState. Review mode
        // returns after the entry events and before any ad is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_result_page);
        PrivacyHelper.init(this, null);
        isReview = AppSettings.isReviewMode(this);
        mContext = this;
        calculateState();
        initView();
        sensorTrackEvent();
        if (isReview) {
            return;
        }
        loadAd();
        // The bottom banner appears only with the news-type switch on and the deep-clean offer
        // off, so the two never share the page.
        if (CommonSettingConfig.getInstance().isNewsTypeEnabled()&& !CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            loadAd2();
        }

        preloadBackAd();
        preLoadRewardAd();
    }


    @Override
    public void onDestroy() {
        // Logs exit analytics per result type and clears the matching first-run flag for types 0
        // and 1. Then it releases the rewarded video before the superclass teardown.
        String cleanedInfo;
        switch (resultType) {
            case 0:
                cleanedInfo = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""), "", cleanedInfo);
                AppConfig3.setIsFstJunkCleanProgress(false);
                break;
            case 1:
                cleanedInfo = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""), "", cleanedInfo);
                AppConfig3.setIsFstPhoneBoostProgress(false);
                break;
            case 3:
                AnalyticsTracker.track(StringDecoder.decode(""), "", getString(R.string.sensor_home_into),
                        StringDecoder.decode(""));
                break;
            case 5:
                String cleanInfo = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""),
                        cleanInfo, StringDecoder.decode(""), 0L);
                break;
            case 6:
                String info = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""),
                        info, StringDecoder.decode(""), 0L);
                break;
            case 4:
                String killInfo = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsTracker.track(StringDecoder.decode(""), "", killInfo);
                break;
        }

        // Released and nulled so it is destroyed at most once.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        super.onDestroy();
    }

    /**
     * 深度清理结果页的返回点击
     */
    private ClickBackResult onDeepCleanBackResult() {

        // Adapter for the panel's back callback; it closes the page and the returned value is
        // null.
        clickDeepCleanBack();

        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK goes through backClick and is consumed; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
