/*
 * Runs the memory boost screen. It builds a QuickenModel from an optional app list passed in the
 * intent and observes its app list. It then either starts a rocket animation at once (short mode)
 * or plays an enter transition and scan first, then sums the apps' memory and runs a countdown.
 * Running-app results can also arrive as messages on BoostMessageHandler, which startToLoad
 * registers with EventBus2. Both runBoost calls are handed callbacks that lead to
 * startToAccelerateCallBack, which swaps in the result view. Flags guard against repeated loads,
 * duplicate scan events and work after the page is closed, and ads load unless the user is ad
 * free.
 */
package com.lorvaria.cleaner.module.home.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorvaria.base.R;
import com.lorvaria.base.base.activity.BaseTransparentActivity;
import com.lorvaria.base.view.SuperCommonActionbar;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel;
import com.lorvaria.cleaner.module.home.boost.view.BoostListAdapter2;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewResultView;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewRocketRocketView;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.CircleTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.TitleBarOptions;
import unnamed.ActivityResultNotifier;
import unnamed.BitmapSaver;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.AppInfo;
import unnamed.BottomAdStyleView;
import unnamed.AppConfig3;
import unnamed.BoostManager;
import unnamed.LogHelper;
import unnamed.DebugUtils;
import unnamed.StringDecoder;
import unnamed.EventBus2;
import unnamed.BoostCloseEvent;
import unnamed.CleanPrefs;
import unnamed.TransitionHelper;
import unnamed.BoostMemorySizeComparator;
import unnamed.PageCleaner;
import unnamed.AppSettings;
import unnamed.AdContainerLoader;

/**
 * 新版的加速页面
 *
 */
public class BoostActivity extends BaseTransparentActivity {

    /**
     * 完成之后删除相应的item
     */
    public static final String ACTION_DELETE_ONE = StringDecoder.decode("");

    /**
     * 是否是快速页面
     */
    public static final String SHORT_TIME = StringDecoder.decode("");

    /**
     * Extra key read in initView for a serialized ArrayList of BoostAppInfo; when present the
     * model starts from that list instead of its default constructor.
     */
    public static final String KEY_DATA = StringDecoder.decode("");

    /**
     * 回到桌面
     */
    public static final int OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1;

    /**
     * Static, so its value is shared across instances in the process; onCreate and showFlowAdPage
     * set it false, and onBackPressed passes it to shieldAdBack to decide whether back is allowed.
     */
    public static boolean BOOST_BACK = true;

    /**
     * Evaluated once when the activity instance is constructed.
     */
    private final boolean DEBUG = DebugUtils.isDebug();
    private final String TAG = StringDecoder.decode("");

    /**
     * 完成后需要执行的操作
     */
    @Autowired(name = "operationAfterCompletion")
    public int operationAfterCompletion = 0;

    /**
     * Filled by the generated injector; when non-empty, initView sends its value as an analytics
     * event name.
     */
    @Autowired
    public String source;

    /**
     * When true the scan and enter transition are skipped, the title group is hidden and the
     * rocket runs straight away.
     */
    @Autowired(name = "SHORT_TIME")
    public boolean shortTime;

    /**
     * Created in startToLoad and used by handleLoadRunningAppFinish to sort the app list in place.
     */
    private BoostMemorySizeComparator mBoostMemorySizeComparator;
    private BoostNewRocketRocketView boostNewRocketRocketView;
    private BoostNewResultView boostNewResultView;
    private TextView tvTitle, tvFreeSize, tvUnit;
    private Group groupTitle;

    /**
     * 待加速的应用列表
     */
    private List<BoostAppInfo> boostAppInfoDatas;

    /**
     * App count from the last handleLoadRunningAppFinish; hasData() reads it.
     */
    private int count;

    /**
     * Set on every onResume; the scan event reports time elapsed since then, or 0 while it is
     * still 0.
     */
    private long mTime;
    private Integer mSinglePermissionId;

    private BoostListAdapter2 mListAdapter2;

    /**
     * Bound to the main looper, so messages posted through EventBus2 are handled on the UI thread
     * and may touch views.
     */
    private BoostMessageHandler mCallbackHandler = new BoostMessageHandler(Looper.getMainLooper());

    /**
     * Stays false until a running-app list has been handled; onDestroy sends its empty scan event
     * only while this and mHasUploadScanning are both false.
     */
    private boolean mLoadRunningAppFinish = false;
    /**
     * Makes startFirstLoadData run once even though both the transition end and a delayed post
     * call it.
     */
    private boolean mHasFirstLoad = false;
    private FrameLayout flAd;
    /**
     * Limits the scan-result analytics event to one send per activity instance.
     */
    private boolean mHasUploadScanning;
    private LottieAnimationView lavRocket;
    private QuickenModel mQuickenModel;
    /**
     * Created and hidden in initAdLayout; showRewardResult forwards to it.
     */
    private BoostResultFlowAdFragment boostResultFlowAdFragment;
    private String fromPage;
    /**
     * Sum of the current apps' memory sizes, recomputed in refreshMBText; it is the countdown's
     * start value and the divisor in onCleanAnimationUpdate.
     */
    private long totalSize;
    private FrameLayout adContainer;

    /***************广告代码******/
    private AdWorker mAdWorker;
    private FrameLayout mFlAdBottom;
    /***************广告代码******/
    private boolean mIsCleanAnimFinish = false;

    @Override
    public int layoutResID() {
        return com.lorvaria.cleaner.R.layout.activity_boost_new;
    }

    /**
     * No title bar options come from the base class; initView sets up the layout's own
     * SuperCommonActionbar instead.
     */
    @Nullable
    @Override
    public TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * Transparent, so the drawable set on rootView in initView shows through.
     */
    @Override
    public int backgroundColor() {
        return com.lorvaria.cleaner.R.color.color_00000000;
    }

    @Override
    public int statusBarColor() {
        return com.lorvaria.cleaner.R.color.color_00000000;
    }

    @Override
    public int statusBarMColor() {
        return statusBarColor();
    }

    @Override
    public boolean isNeedLightStatusBar() {
        return false;
    }

    /**
     * Goes through onBackPressed so the same back guards apply, then reports the click to the
     * analytics auto-tracker.
     */
    @SensorsDataInstrumented
    private void onBackImageClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The model must exist before initObserve subscribes to it. LiveData delivers only once the
     * lifecycle is started, so the views found below are assigned before the first onChanged.
     */
    @Override
    public void initView() {
        // Null when the extra is absent, which selects the model's default constructor.
        ArrayList<BoostAppInfo> chosen = (ArrayList<BoostAppInfo>) getIntent().getSerializableExtra(KEY_DATA);
        mQuickenModel = chosen != null ? new QuickenModel(getApplication(), chosen) : new QuickenModel(getApplication());
        initObserve();
        toggleNavigationKey(true);
        SuperCommonActionbar actionbar = findViewById(com.lorvaria.cleaner.R.id.boost_title_bar);
        actionbar.getBackImage().setOnClickListener(view -> onBackImageClick(view));
        boostNewRocketRocketView = findViewById(com.lorvaria.cleaner.R.id.boost_new_rocket_rocket_view);
        flAd = findViewById(R.id.fl_ad);
        groupTitle = findViewById(com.lorvaria.cleaner.R.id.group_title);
        tvTitle = findViewById(com.lorvaria.cleaner.R.id.group_tv_title);

        mFlAdBottom = findViewById(com.smart.plus.clean.R.id.fl_ad_bottom);
        tvFreeSize = findViewById(com.smart.plus.clean.R.id.group_tv_free_size);
        tvUnit = findViewById(com.smart.plus.clean.R.id.group_tv_unit);

        boostNewResultView = findViewById(com.lorvaria.cleaner.R.id.boost_result_view);
        adContainer = findViewById(com.x.s.ig.R.id.fl_ad_container);
        rootView.setBackgroundResource(com.lorvaria.cleaner.R.drawable.boost_activity_bg);
        actionbar.getTitleTextView().setTextColor(getResources().getColor(com.lorvaria.cleaner.R.color.color_ffffff));
        actionbar.setBackgroundResource(com.lorvaria.cleaner.R.color.color_00000000);//去掉顶部栏背景
        actionbar.applyStyle();
        AnalyticsTracker.track(StringDecoder.decode(""));
        AnalyticsTracker.track(StringDecoder.decode(""));

        if (!TextUtils.isEmpty(source)) {
            AnalyticsTracker.track(source);
        }
        // Records when the boost page was last opened.
        CleanPrefs.getInstance().setLastBoostTime(System.currentTimeMillis());
        AppSettings.recordBoostOpen();
        // Created here because onNewIntent reads its data.
        mListAdapter2 = new BoostListAdapter2(getApplicationContext());
        initAdLayout();
        loadAd();
    }

    /**
     * A delete-one action carrying an int extra other than -1 reruns refreshMBText on the
     * adapter's data. This recomputes totalSize and starts the countdown again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null
                && ACTION_DELETE_ONE.equals(intent.getAction())
                && intent.getIntExtra(StringDecoder.decode(""), -1) != -1) {
            refreshMBText(mListAdapter2.getDatas(), true);
        }
    }

    /**
     * The phone speed task is shown only when all of these hold: the user is not ad free, the
     * stored phone speed date differs from today, and the config holds a task value not yet
     * harvested. For example, a stored date equal to today leaves it false.
     */
    private void initAdLayout() {
        boolean showPhoneSpeedTask = false;
        if (!AppSettings.isAdFree(getApplicationContext())) {
            String date = AppSettings.getPhoneSpeedDate(getApplicationContext());
            String curDate = DateUtils.getTodayDate();
            if (!curDate.equals(date)) {
                HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
                if (phoneSpeedTask != null) {
                    HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                    if (phoneSpeedTaskValue != null && !phoneSpeedTaskValue.isHarvest()) {
                        showPhoneSpeedTask = true;
                    }
                }
            }
        }

        // The flow ad fragment is obtained through router navigation with two boolean arguments
        // and no transition animation.
        boostResultFlowAdFragment =
                (BoostResultFlowAdFragment) RouterManager.getInstance().build(StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""), shortTime)
                        .withBoolean(StringDecoder.decode(""), showPhoneSpeedTask)
                        .withTransition(0, 0)
                        .navigation();
        // Added hidden into the ad frame; commitAllowingStateLoss avoids an exception if state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ad, boostResultFlowAdFragment).hide(boostResultFlowAdFragment).commitAllowingStateLoss();
        // A separate container gets its own ad load, also skipped for ad-free users.
        if (!AppSettings.isAdFree(this)) {
            AdContainerLoader.INSTANCE.load(this, adContainer);
        }
    }

    /**
     * On every emission the list is stored and, if the base content container exists, its first
     * child becomes the view for the enter transition. The method then sets the title group's
     * visibility, reports the start event and calls startToLoad, so each emission repeats that
     * setup.
     */
    private void initObserve() {
        mQuickenModel.getAppList().observe(this, new Observer<List<BoostAppInfo>>() {
            @Override
            public void onChanged(List<BoostAppInfo> appInfos) {
                boostAppInfoDatas = appInfos;
                if (baseContentMain != null) {
                    View mRocketView = baseContentMain.getChildAt(0);
                    if (shortTime) {
                        groupTitle.setVisibility(View.INVISIBLE);
                    } else {
                        groupTitle.setVisibility(View.VISIBLE);
                    }

                    sensorBeginClean();
                    startToLoad(mRocketView);
                }
            }
        });
    }

    /**
     * Callback for the runBoost call in the list path of startToAccelerate.
     */
    private void onRocketAnimationEndFromList(boolean isShortTime) {
        startToAccelerateCallBack(isShortTime);
    }

    /**
     * Callback for the runBoost call in the short path of startToAccelerate.
     */
    private void onRocketAnimationEnd(boolean isShortTime) {
        startToAccelerateCallBack(isShortTime);
    }

    /**
     * Maps the countdown's remaining bytes to an app index. With 4 apps and totalSize 1000, a
     * value of 600 gives 4*600/1000 = 2, so the third app's name is shown. At the start value 1000
     * the index would be 4, so it is clamped to 3. formatSize's result is used as number and unit.
     */
    private void onCleanAnimationUpdate(ValueAnimator animation) {
        float floatValue = (float) animation.getAnimatedValue();
        LogHelper.log(StringDecoder.decode("") + floatValue);

        int i = (int) (boostAppInfoDatas.size() * floatValue / totalSize);
        if (i > boostAppInfoDatas.size() - 1) {
            i = boostAppInfoDatas.size() - 1;
        }

        tvTitle.setText(String.format(StringDecoder.decode(""), boostAppInfoDatas.get(i).getAppName()));
        String[] memory = BitmapSaver.formatSize((long) floatValue, 1);
        tvFreeSize.setText(memory[0]);
        tvUnit.setText(memory[1]);
        LogHelper.log(StringDecoder.decode("") + Arrays.toString(memory));
    }

    /**
     * Nothing happens for ad-free users. The AdWorker is built once and reused, but load runs on
     * every call.
     */
    private void loadAd() {
        boolean isRemoveAd = AppSettings.isAdFree(this);
        if (isRemoveAd) {
            return;
        }

        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();

            // The custom render factory makes each ad render in a BottomAdStyleView.
            adWorkerParams.setCusStyleRenderFactory((styleType, context, containerView, ad) -> new BottomAdStyleView(context, containerView));
            adWorkerParams.setBannerContainer(mFlAdBottom);
            mAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed(String msg) {
                }

                @Override
                public void onAdLoaded() {
                    // Clears any earlier ad views from the bottom frame before showing the new
                    // one.
                    if (mFlAdBottom != null){
                        mFlAdBottom.removeAllViews();
                    }
                    mAdWorker.show(BoostActivity.this);
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {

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

        mAdWorker.load();
    }

    /**
     * Sorts the list in place, largest first by the comparator's rule. It stores the app count
     * returned by refreshMBText, then records the scan along with the app count and the current
     * time.
     */
    private void handleLoadRunningAppFinish(List<BoostAppInfo> boostAppInfos) {
        Collections.sort(boostAppInfos, mBoostMemorySizeComparator);
        count = refreshMBText(boostAppInfos, true);
        AppSettings.recordBoostScan();
        PageCleaner.setBoostAppCount(boostAppInfos.size());
        PageCleaner.setBoostTime(System.currentTimeMillis());
    }

    private boolean hasData() {
        return count > 0;
    }

    /**
     * Stores the list, sums memory into totalSize, sends the scan event once, and after a 500 ms
     * pause starts the countdown. It returns the number of apps; the hasData parameter is not
     * read.
     */
    private int refreshMBText(List<BoostAppInfo> boostAppInfos, boolean hasData) {
        this.boostAppInfoDatas = boostAppInfos;
        totalSize = 0L;
        int count = 0;
        for (BoostAppInfo boostAppInfo : boostAppInfos) {
            totalSize += boostAppInfo.getMemorySize();
            count++;
        }

        if (!mHasUploadScanning) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(""), BitmapSaver.formatSize(totalSize));
                // hasData() reads the field count, which the caller assigns only after this method
                // returns, so it reflects the previous refresh (0 on the first one).
                obj.put(StringDecoder.decode(""), hasData() ? StringDecoder.decode("") : StringDecoder.decode(""));
                obj.put(StringDecoder.decode(""), mTime > 0 ? System.currentTimeMillis() - mTime : 0L);
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());

                AnalyticsTracker.track(StringDecoder.decode(""), obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mHasUploadScanning = true;
        }
        // An animator from 0 to 0 changes nothing on screen; it only delays the countdown by its
        // 500 ms duration.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvTitle.setText(StringDecoder.decode(""));
                startToAccelerate(false);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
        return count;
    }

    /**
     * 上报加速扫描事件
     */
    private void sensorBeginClean() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), BitmapSaver.formatSize(totalSize));
            obj.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), "");
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());

            AnalyticsTracker.track(StringDecoder.decode(""), obj);
            if (DebugUtils.isDebug()) {
                Toast.makeText(this, AnalyticsTracker.getDefaultSource() + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent from onBackPressed; the status value depends on whether the result view had already
     * been shown.
     */
    private void sensorCleanAnimStatus() {
        String status;
        if (mIsCleanAnimFinish) {
            status = StringDecoder.decode("");
        } else {
            status = StringDecoder.decode("");
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), BitmapSaver.formatSize(totalSize));
            obj.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), "");
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), status);
            obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());

            AnalyticsTracker.track(StringDecoder.decode(""), obj);
            if (DebugUtils.isDebug()) {
                Toast.makeText(this, AnalyticsTracker.getDefaultSource() + StringDecoder.decode("") + status, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every result marks the notifier as received, but permission handling runs only for request
     * code 1000 with RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultNotifier.setResultReceived(true);
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            PermissionActivity.handlePermissionResult(this, mSinglePermissionId);
        }
    }

    /**
     * On API 21 and above a circle enter transition is applied. If a shared-element enter
     * transition exists, loading starts when it ends, and a 500 ms delayed post also starts it in
     * case the end callback does not arrive. startFirstLoadData's guard lets only the first call
     * through. Without a transition, loading starts at once.
     */
    private void startEnterTransitionAnimation(View imgScanning) {
        boolean hasTransition = false;
        if (Build.VERSION.SDK_INT >= 21) {
            CircleTransform.applyEnterTransition(this, imgScanning);
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            if (enterTransition != null) {
                hasTransition = true;
                enterTransition.addListener(new TransitionHelper.SimpleTransitionListener() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        transition.removeListener(this);
                        startFirstLoadData();
                    }
                });
            }
        }

		if (!hasTransition) {
			startFirstLoadData();
		} else if (mCallbackHandler != null) {
			mCallbackHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startFirstLoadData();
				}
			}, 500);
		}
    }

    /**
     * Ignored after the first call and after the page is marked destroyed.
     */
    private void startFirstLoadData() {
        if (mHasFirstLoad || mIsDestroy) {
            return;
        }
        mHasFirstLoad = true;
        // Set before refreshMBText runs so that path sends no scan event and onDestroy sends no
        // empty-load event.
        mHasUploadScanning = true;
        mLoadRunningAppFinish = true;

        // With no apps to clean the short rocket runs directly; otherwise the list is sorted and
        // counted down.
        if (boostAppInfoDatas == null || boostAppInfoDatas.isEmpty()) {
            startToAccelerate(true);
        } else {
            handleLoadRunningAppFinish(boostAppInfoDatas);
        }
    }

    /**
     * Ignored once the page is marked destroyed. Otherwise it marks the animation finished,
     * notifies EventBus2, swaps the rocket view for the result view with the freed totalSize, and
     * sends the completion events.
     */
    private void startToAccelerateCallBack(boolean isShortTime) {
        if (mIsDestroy) {
            return;
        }
        mIsCleanAnimFinish = true;

        EventBus2.getInstance(getApplicationContext()).onBoostFinish();
        boostNewRocketRocketView.setVisibility(View.INVISIBLE);
        boostNewResultView.setVisibility(View.VISIBLE);
        boostNewResultView.show(this, isShortTime, totalSize);

        //上报一次
        AnalyticsTracker.track(StringDecoder.decode(""));
        AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), BitmapSaver.formatSize(totalSize));
            obj.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), "");
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());
            AnalyticsTracker.track(StringDecoder.decode(""), obj);
            LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            if (DebugUtils.isDebug()) {
                Toast.makeText(this, AnalyticsTracker.getDefaultSource() + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the handler so running-app messages start arriving, and clears the pending-boost
     * flag. Short mode skips the transition and scan.
     */
    private void startToLoad(View mRocketView) {
        mBoostMemorySizeComparator = new BoostMemorySizeComparator();
        EventBus2.getInstance(getApplicationContext()).register(mCallbackHandler);

        AppSettings.setBoostPending(getApplicationContext(), false);

        if (shortTime) {
            startToAccelerate(true);
        } else {
            startEnterTransitionAnimation(mRocketView);
            boostNewRocketRocketView.startScan();
        }

        AnalyticsTracker.track(StringDecoder.decode(""));
    }

    /**
     * Clearing BOOST_BACK here means onBackPressed passes false to shieldAdBack until it is
     * changed elsewhere.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BOOST_BACK = false;

        fromPage = AppInfo.getString(this, StringDecoder.decode(""));
    }

    /**
     * Back does nothing while getIsFstProgress is true, and otherwise finishes only when
     * shieldAdBack allows it. Marking mIsDestroy stops the handler and the animation callbacks
     * from acting on the closing page.
     */
    @Override
    public void onBackPressed() {
        if (AppConfig3.getIsFstProgress()) {
            return;
        }
        if (shieldAdBack(BOOST_BACK)) {
            super.onBackPressed();
            sensorCleanAnimStatus();

            mIsDestroy = true;
            if (boostNewRocketRocketView != null) {
                boostNewRocketRocketView.cancelAnimations();
            }
            boostNewResultView.stopAnimations();
        }
    }

    /**
     * Posts a close event and unregisters the handler. The empty scan event is sent only if no
     * list was handled and no scan event went out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new BoostCloseEvent());
        EventBus2.getInstance(getApplicationContext()).unregister(mCallbackHandler);
        if (!mLoadRunningAppFinish && !mHasUploadScanning) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(""), "");
                obj.put(StringDecoder.decode(""), "");
                obj.put(StringDecoder.decode(""), "");
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());

                AnalyticsTracker.track(StringDecoder.decode(""), obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 1 set here is what makes message 30201 close the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTime = System.currentTimeMillis();
        BoostManager.getInstance(getApplicationContext()).setMode(1);
    }

    /**
     * The result page is started with the app count as a string before the destroyed check, so it
     * opens even after back was pressed. Only a live page also marks the flow result shown, posts
     * CleanTaskEvent(10) and finishes.
     */
    public void showFlowAdPage() {
        BOOST_BACK = false;
        ResultPageActivity.start(1, boostAppInfoDatas.size() + StringDecoder.decode(""), fromPage);
        if (mIsDestroy) {
            return;
        }
        if (boostNewResultView != null)
            boostNewResultView.setHasShowFlowResult(true);
        EventBus.getDefault().post(new CleanTaskEvent(10));
        finish();
    }

    /**
     * 展示激励视频获取金币
     *
     * @param coinCount
     */
    public void showRewardResult(String coinCount) {
        boostResultFlowAdFragment.showResultRewardView(coinCount);
    }

    /**
     * Both paths show the rocket and call runBoost with 3000. The list path also runs a 3000 ms
     * decelerating countdown from totalSize to 0 that updates the title and size text, and hides
     * the title group when it ends.
     */
    public void startToAccelerate(boolean isShortTime) {
        String fromPage = AppInfo.getString(getApplicationContext(), StringDecoder.decode(""));
        AnalyticsTracker.track(StringDecoder.decode(""));
        AnalyticsTracker.track(StringDecoder.decode(""), "", fromPage);
        if (isShortTime) {
            boostNewRocketRocketView.setVisibility(View.VISIBLE);
            boostNewRocketRocketView.runBoost(3000, () -> onRocketAnimationEnd(isShortTime));
        } else {
            boostNewRocketRocketView.setVisibility(View.VISIBLE);
            boostNewRocketRocketView.runBoost(3000,() -> onRocketAnimationEndFromList(isShortTime));
            ValueAnimator animator = ValueAnimator.ofFloat(totalSize, 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> onCleanAnimationUpdate(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    groupTitle.setVisibility(View.INVISIBLE);
                }
            });
            animator.setDuration(3000);
            animator.start();
        }
    }

    /**
     * Inner class so it can read the activity's flags and call finish.
     */
    public class BoostMessageHandler extends Handler {

        public BoostMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after back was pressed are dropped.
            if (mIsDestroy) {
                return;
            }
            switch (msg.what) {
                // 开始加载运行中的应用
                case 30100:
                    // A new running-app load has started.
                    mLoadRunningAppFinish = false;
                    break;
                // 运行中的应用加载完成
                case 30102:
                    // A non-empty list goes through the normal sort and countdown. A missing or
                    // empty list sends the empty scan event once and then runs the short rocket.
                    List<BoostAppInfo> boostAppInfos = null;
                    if (msg.obj != null) {
                        boostAppInfos = (ArrayList<BoostAppInfo>) msg.obj;
                    }
                    if (boostAppInfos != null && !boostAppInfos.isEmpty()) {
                        handleLoadRunningAppFinish(boostAppInfos);
                    } else {
                        if (!mHasUploadScanning) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(StringDecoder.decode(""), 0);
                                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                obj.put(StringDecoder.decode(""), 0);
                                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                obj.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());

                                AnalyticsTracker.track(StringDecoder.decode(""), obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mHasUploadScanning = true;
                        }
                        startToAccelerate(true);
                    }
                    // Set in both branches so onDestroy will not report a missing load.
                    mLoadRunningAppFinish = true;
                    break;
                // 模式为1时关闭页面
                case 30201:
                    // Closes only when BoostManager's mode value is 1, as set in onResume.
                    if (BoostManager.getInstance(getApplicationContext()).getModeValue() == 1) {
                        finish();
                    }
                    break;
                // Closes the page unconditionally.
                case 30505:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
