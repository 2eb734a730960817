/*
 * Shows the result screen for the operation kind held in resultType, with a tips view and, when
 * deep clean is enabled for that type, a deep-clean panel that is opened through a rewarded video.
 * onCreate sets the state label, builds the views and sends tracking events. Outside review mode
 * it also starts the banner, bottom, back-press and rewarded ad loads. The back icon, the back key
 * and onBackPressed each either close an open deep-clean result, show the back ad, or finish.
 * finish records timestamps and, on the first progress run only, reopens HomeActivity.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.AppConfig3;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.AppInfo;
import unnamed.CusStyleAdView;
import unnamed.BottomAdStyleView;
import unnamed.DebugUtils;
import unnamed.StringDecoder;
import unnamed.CleanPrefs;
import unnamed.PrivacyHelper;
import unnamed.StatisticsTracker;
import unnamed.BackAdStyleView;
import unnamed.AppSettings;
import unnamed.EventTracker3;

@Route(path = "/resultpage/ResultPageActivity")
public class ResultPageActivity extends BaseActivity {

    /**
     * 传递过来的操作界面类型
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    /**
     * 传递过来的资讯
     */
    @Autowired(name = "key_tip")
    public String resultTip;

    /**
     * Extra keys that start() writes the result type and the tip under.
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decrypt("");

    private static final String KEY_TIP = StringDecoder.decrypt("");

    private FrameLayout mFlAdContainer;
    private FrameLayout mFlAdBottom;
    private FrameLayout mFlAdScreen;

    private TextView mTvNewsType;
    private NestedScrollView mNsvContent;

    private AdWorker mBackAdWorker;
    private AdWorker mAdWorker;
    private AdWorker mFlBottomAdWorker;
    private ResultTipsView mResultTips;
    private DeepCleanResultView mDeepCleanResult;
    private VideoAdWorker mRewardVideoWorker;
    private TextView mDeepCleanSizeView;
    private AdTipView mAdTipView;

    /**
     * Set once in onCreate from AppSettings.isReviewMode; when true, no ad of any kind is loaded
     * or created.
     */
    private boolean isReview;
    private Context mContext;
    /**
     * Set to true by each rewarded video load or show failure. A deep-clean click that finds it
     * true clears it and shows the result without the video. It is a boxed Boolean read by
     * unboxing, so it starts as false and never holds null.
     */
    private Boolean recordAdLoadOrShowFail = false;
    /**
     * Set when the back ad fails to load; from then on, back presses finish the activity instead
     * of trying to show that ad.
     */
    private boolean isLoadScreenFailed = false;
    private boolean isNewsTypeShow = false;

    /** 当前页面状态 */
    private String currentState = StringDecoder.decrypt("");

    /**
     * Deep-clean views; they are only configured and shown when deep clean is enabled for
     * resultType.
     */
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;
    private ViewGroup mDeepLayout;
    private ViewGroup mDeepCleanBtn;
    private LottieAnimationView fingerLottie;

    @Autowired(name = "scene_form")
    public String mFromWhere;

    /**
     * Needs setContentView and calculateState to have run first, because the views are looked up
     * here and currentState goes into the tracking events.
     */
    private void initView() {
        mResultTips = (ResultTipsView) findViewById(R.id.view_result_tips);
        mFlAdContainer = (FrameLayout) findViewById(com.x.s.ig.R.id.fl_ad_container);
        mFlAdBottom = findViewById(com.smart.plus.clean.R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(com.smart.plus.clean.R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);

        // Any scroll of the content hides the news type label; see onContentScroll.
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onContentScroll);

        // Only result types with deep clean enabled get the panel, its click handling and its
        // events. Other types only send a page-show event.
        if (CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            EventTracker3.trackStateEvent(StringDecoder.decrypt(""), currentState);
            //第一次进度深清
            if (AppConfig3.getIsFstProgress()) {
                // Extra event that is sent only while the first-progress flag is still set; finish
                // clears that flag.
                EventTracker3.trackEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""), currentState + StringDecoder.decrypt(""));
            }
            EventTracker3.trackPageShow(currentState + StringDecoder.decrypt(""), mFromWhere);
            // Only types 1 and 0 send a scene event; any other type sends none here.
            switch (resultType) {
                case 1:
                    EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), currentState + StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
                    break;
                case 0:
                    EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), currentState + StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
                default:
                    break;
            }
            // The tip view is created at most once. Its layout style is chosen from the style-3
            // setting before its data is bound.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(ResultPageActivity.this);
                if (CommonSettingConfig.getInstance().isTipStyle3Enabled()) {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.bindTipData(StringDecoder.decrypt(""),
                        StringDecoder.decrypt(""), null);
            }
            //再随机生成一个数
            String cleanSize = "" + (new Random().nextInt(400) + 100);
            // cleanSize is a random integer from 100 to 499, because nextInt(400) gives 0 to 399
            // and 100 is added. For example, a draw of 250 shows "350". The same string goes to
            // both views so the panel and the result always agree.
            mDeepCleanSizeView.setText(cleanSize);
            mDeepCleanResult.setResultSize(cleanSize);
            // Clears the result layout's background so that the deep-clean background shown next
            // is visible.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker3.trackStateEvent(StringDecoder.decrypt(""), currentState);
                    switch (resultType) {
                        case 1:
                            EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
                            break;
                        case 0:
                            EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
                        default:
                            break;
                    }
                    // After a recorded video failure, this click skips the video and reveals the
                    // result directly. The flag is reset, so a later failure must set it again.
                    if (recordAdLoadOrShowFail) {
                        recordAdLoadOrShowFail = false;
                        showDeepCleanResult();
                        return;
                    }
                    // Normal path: the video plays, and its onAdClosed callback reveals the
                    // result. If no worker exists and no failure was recorded, the click only
                    // sends tracking events.
                    if (mRewardVideoWorker != null) {
                        mRewardVideoWorker.show(ResultPageActivity.this);
                    }
                }
            });

            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the finger animation acts like tapping the panel, then stops the
                    // animation.
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                }
            });


            // Back from the deep-clean result goes through clickDeepCleanBack. The callback has to
            // return a value, so it returns null.
            mDeepCleanResult.setClickBack(() -> {
                clickDeepCleanBack();
                return null;
            });
        } else {
            // Types without deep clean only send a page-show event.
            EventTracker3.trackPageShow(currentState + StringDecoder.decrypt(""), mFromWhere);
        }
        // The tips are bound for every result type, whether or not deep clean is enabled.
        mResultTips.bindResultTip(resultType, resultTip);
        // The on-screen back icon takes the same path as the back key.
        findViewById(R.id.iv_action_back).setOnClickListener(view -> backClick());
    }


    /**
     * Any scroll movement, however small, hides the news type label when that setting is on.
     * INVISIBLE keeps the label's space in the layout.
     */
    private void onContentScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (CommonSettingConfig.getInstance().isNewsTypeEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    private void loadAd() {
        // The worker and its listener are created only once. Every later call reuses them and just
        // calls load again.
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decrypt(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((int styleType, Context context, ViewGroup viewGroup, NativeAd nativeAd) ->
                    new CusStyleAdView(context, viewGroup));

            // The loaded banner renders into the top container through CusStyleAdView.
            adWorkerParams.setBannerContainer(mFlAdContainer);

            mAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, so calling load is enough to display
                    // it.
                    if (mAdWorker != null) {
                        mAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // Load failures are shown as a toast only in debug builds; otherwise they are
                    // ignored.
                    if (DebugUtils.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decrypt("") + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdShowFailed() {}

            });
        }
        mAdWorker.load();
    }


    private void loadAd2() {
        // The bottom container is made visible before the load, so it stays visible even if the
        // load fails.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decrypt(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((int styleType, Context context, ViewGroup viewGroup, NativeAd nativeAd) ->
                    new BottomAdStyleView(context, viewGroup));

            adWorkerParams.setBannerContainer(mFlAdBottom);

            mFlBottomAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    if (DebugUtils.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decrypt("") + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdShowFailed() {}
            });
        }
        mFlBottomAdWorker.load();
    }


    private void preLoadRewardAd() {
        // Returns early in review mode or when deep clean is off for this type. mRewardVideoWorker
        // then stays null, and panel clicks cannot play a video.
        if (AppSettings.isReviewMode(this)) {
            return;
        }
        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decrypt(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The tip view is hidden once the video is on screen.
                    if (mAdTipView != null) {
                        mAdTipView.hide();
                    }

                    EventTracker3.trackStateEvent(StringDecoder.decrypt(""), currentState);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // Every load or show failure raises the same flag that the panel click checks.
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video reveals the deep-clean result. This is the only way the
                    // video leads to the result.
                    showDeepCleanResult();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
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
     * 预加载返回广告
     */
    private void preloadBackAd() {
        // Created once. Every call reloads into the full-screen container through BackAdStyleView.
        if (mBackAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decrypt(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((int styleType, Context context, ViewGroup viewGroup, NativeAd nativeAd) ->
                    new BackAdStyleView(context, viewGroup));

            adWorkerParams.setBannerContainer(mFlAdScreen);

            mBackAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // Clears any earlier content from the container when a new ad has loaded.
                    if (mFlAdScreen != null) {
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdShowed() {
                    // Posting defers the visibility change to a later pass of the container's UI
                    // queue.
                    mFlAdScreen.post(() -> showFlAdScreen());
                    super.onAdShowed();
                }

                private void showFlAdScreen() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShowFailed() {
                    // A show failure, a click or a close each end the activity. Once shown, the
                    // back ad leads on to finish.
                    finish();
                }

                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailed(String msg) {
                    // Only a load failure sets this flag. backClick and onBackPressed check it
                    // before trying to show the ad.
                    isLoadScreenFailed = true;
                }
            });
        }
        mBackAdWorker.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);
        PrivacyHelper.init(this, null);
        isReview = AppSettings.isReviewMode(this);
        mContext = this;
        // calculateState must come before initView and sensorTrackEvent, which use currentState.
        calculateState();
        initView();
        sensorTrackEvent();
        if (!isReview) {
            loadAd();
            // The bottom banner loads only when the news type setting is on and deep clean is off
            // for this type.
            if (CommonSettingConfig.getInstance().isNewsTypeEnabled() && !CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
                loadAd2();
            }
            // The back ad and the rewarded video are preloaded so they are ready when the user
            // backs out or taps the panel.
            preloadBackAd();
            preLoadRewardAd();
        }
    }

    @Override
    public void onDestroy() {
        // Sends an exit event for each type. Types 1 and 0 also clear their first-progress flags,
        // for phone boost and junk clean. Types with no case send nothing.
        switch (resultType) {
            case 1:
                String string = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", string);
                AppConfig3.setIsFstPhoneBoostProgress(false);
                break;
            case 0:
                String string2 = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", string2);
                AppConfig3.setIsFstJunkCleanProgress(false);
                break;
            case 4:
                String string3 = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", string3);
                break;
            case 5:
                String string4 = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), string4,
                        StringDecoder.decrypt(""), 0L);
                break;
            case 3:
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", getString(R.string.sensor_home_into), StringDecoder.decrypt(""));
                break;
            case 6:
                String string5 = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), string5,
                        StringDecoder.decrypt(""), 0L);
                break;
            default:
                break;
        }
        // The video worker is released and set to null before super.onDestroy.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backClick and is reported as handled, so the key's default
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void backClick() {
        // While the deep-clean result is visible, back closes the page through clickDeepCleanBack.
        // Otherwise it sends an event, then shows the back ad if its load has not failed, or
        // finishes.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            AnalyticsTracker.track(StringDecoder.decrypt(""), StringDecoder.decrypt(""), "");
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(this);
            } else {
                finish();
            }
        }
    }

    private void calculateState() {
        // Only types 0 and 1 set a label. Every other type keeps the field's initial value.
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decrypt("");
                break;
            case 1:
                currentState = StringDecoder.decrypt("");
                break;
        }
    }

    private void clickDeepCleanBack() {
        // Sends the type's scene event and a state event, then always finishes. There is no ad on
        // this path.
        switch (resultType) {
            case 1:
                EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
                break;
            case 0:
                EventTracker3.trackSceneEvent(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), mFromWhere);
            default:
                break;
        }
        EventTracker3.trackStateEvent(StringDecoder.decrypt(""), currentState);
        finish();
    }

    private void showDeepCleanResult() {
        // Shows the result view and loads its flow ad. The deep-clean time is saved even when the
        // view is null.
        EventTracker3.trackStateEvent(StringDecoder.decrypt(""), currentState);
        if (mDeepCleanResult != null) {
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(ResultPageActivity.this);
        }
        CleanPrefs.getInstance().saveDeepCleanTime(System.currentTimeMillis());
    }

    @Override
    public void onBackPressed() {
        // Works like backClick but sends no analytics event. When the back ad cannot be shown, it
        // falls back to the default back handling instead of calling finish directly.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Static entry point that navigates through RouterManager with the type, the tip and a third
     * string under another key. No Context is needed.
     */
    public static void start(int resultType, String tip, String string) {
        RouterManager.getInstance()
                .build(StringDecoder.decrypt(""))
                .withInt(KEY_RESULT_TYPE, resultType)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decrypt(""), string)
                .navigation();
    }

    /*神策统计*/
    private void sensorTrackEvent() {
        // Sends the open event for types 5, 3, 6 and 4. Other types send nothing. Type 4 also
        // reads an AppInfo string to include in its event.
        String string = "";
        switch (resultType) {
            case 5:
                AnalyticsTracker.track(StringDecoder.decrypt(""));
                break;
            case 3:
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", getString(R.string.sensor_home_into), StringDecoder.decrypt(""));
                break;
            case 6:
                AnalyticsTracker.track(StringDecoder.decrypt(""));
                break;
            case 4:
                string = AppInfo.getString(getApplicationContext(), StringDecoder.decrypt(""));
                AnalyticsTracker.track(StringDecoder.decrypt(""), "", string);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // super.finish runs first, so the activity is already finishing when the follow-up steps
        // run.
        super.finish();
        // On the first progress run only: sends events, clears the flag so this block runs once,
        // and opens HomeActivity in a new task. The new Intent carries this Intent's extras plus
        // one extra of its own.
        if (AppConfig3.getIsFstProgress()) {
            StatisticsTracker.trackEventWithFlag(StringDecoder.decrypt(""), true);
            AppConfig3.saveIsFstProgress(false);
            AnalyticsTracker.track(StringDecoder.decrypt(""));
            StatisticsTracker.trackEventWithFlag(StringDecoder.decrypt(""), true);
            // 回到主界面
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        // Each finish of a junk-clean result (type 0) saves the current time as the junk clean
        // time.
        if (resultType == 0) {
            CleanPrefs.getInstance().saveJunkCleanTime(System.currentTimeMillis());
        }
    }

}
