/*
 * Runs the launch screen. onCreate styles the window, makes this activity the StartupView's finish
 * callback, records first-launch and tracking data, and prepares widget jumps. After the audit
 * request, doSomethingAfterAuditRequest loads an ad only for a non-audit result. It then passes
 * through applyStoragePermission and applyLocationPermission to gotoUserAbProgress, which exits,
 * shows the ad, or first asks for the wallpaper permission; that request's result in
 * onActivityResult leads on to showAd. When StartupView calls finishAd, exit sends the user to the
 * routed page or HomeActivity, using the intent extras and the fields the ARouter injector fills.
 */
package com.lorvaria.cleaner.module;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.CleanerSpUtil;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.model.HomeViewModel;
import com.lorvaria.cleaner.module.launchad.StartupView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.launch.BaseLaunchActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.PermissionHelper;
import unnamed.AccountManager;
import unnamed.PinShortcutCreator;
import unnamed.PeriodicRefresher;
import unnamed.HomeHolder;
import unnamed.EventTracker3;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.UserStateListener;
import unnamed.AppInfo;
import unnamed.AppRouter;
import unnamed.TimeStore;
import unnamed.AppConfig3;
import unnamed.ScreenLockManager;
import unnamed.PerfTimer;
import unnamed.LockScreenHelper;
import unnamed.StringDecoder;
import unnamed.EventBus2;
import unnamed.SyncRequester;
import unnamed.WidgetGuideHelper;
import unnamed.ThreadUtils2;
import unnamed.EventLogger;
import unnamed.RequestManager;
import unnamed.StartupListener;
import unnamed.StartFlags;
import unnamed.ChannelUtil;
import unnamed.StatisticsTracker;
import unnamed.AppContext;
import unnamed.AppSettings;

/**
 * 启动页类
 *
 */
@Route(path = "/main/CleanerADStartActivity")
public class CleanerADStartActivity extends BaseLaunchActivity implements  StartupListener {


    public static final String HOME_ACTION = StringDecoder.decode("");

	/**
	 * Set by the first exit() call, so later finishAd callbacks cannot navigate a second time.
	 */
	private boolean mHasExit;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The product is computed in int and fits below
     * Integer.MAX_VALUE before it is widened to long.
     */
    private static final long TIME_24_HOUR = 24 * 60 * 60 * 1000;

    private IAccountService accountProvider;

	private static final String INIT_MAIN_SERVICE_TASK = StringDecoder.decode("");
	private static final String APP_START_LOG = StringDecoder.decode("");
	private static final String DENIED_READ_PHONE_STATE = StringDecoder.decode("");
	private static final String DENIED_READ_EXTERNAL_STORAGE = StringDecoder.decode("");

    /**
     * 来自通知栏的打开
     */
    public static final int JUMP_FROM_TYPE_NOTIFICATION = 1;

    /**
     * 来自widget的打开
     */
    public static final int JUMP_FROM_TYPE_WIDGET = 2;

    /**
     * 将要跳转到的类型
     */
    public static final String JUMP_TO = StringDecoder.decode("");

    /**
     * 从某跳转到该页面，该字段来声名来至哪里，如JUMP_FROM_TYPE_NOTIFICATION
     */
    public static final String JUMP_FROM = StringDecoder.decode("");
    /**
     * Extra key under which gotoHomeActivity forwards jumpData to HomeActivity.
     */
    public static final String JUMP_DATA = StringDecoder.decode("");

	/**
	 * Assigned in onCreate from the layout. loadAdEvent and showAd dereference it, so neither may
	 * run before onCreate.
	 */
	private StartupView mStartupView;

    /**
     * The generated injector fills routeUri, path, from and jumpData from intent extras. exit
     * prefers routeUri over path.
     */
    @Autowired(name = "routeUri")
    public Uri routeUri = null;

    @Autowired(name = "path")
    public String path = null;

    @Autowired(name = "from")
    public String from = null;

    @Autowired
    public String jumpData = null;

	/**
	 * 是否等待OAID获取
	 */
	private boolean isWaitingOAID = false;

    /**
     * Its callbacks are empty. onDestroy unbinds it only when isRegisterCleaner is true.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {}
        @Override
        public void onServiceDisconnected(ComponentName componentName) {}
    };

    /**
     * Left empty. Ad loading goes through loadAdEvent, which calls StartupView.loadAd after a
     * non-audit result.
     */
    @Override
    public void loadAd() {

    }

    /**
     * Requests no permission itself. It posts onLocationPermissionGranted to the main thread, so
     * the progress decision runs there even when this is called from another thread.
     */
    private void applyLocationPermission() {
    	ThreadUtils2.runOnMain(() -> onLocationPermissionGranted());
	}

	/**
	 * Called at the end of doSomethingAfterAuditRequest; it only forwards to
	 * applyLocationPermission.
	 */
	private void applyStoragePermission() {
		applyLocationPermission();
    }

    private void onLocationPermissionGranted() {
        gotoUserAbProgress();
    }

    // 审核状态下直接退出，非快速进度直接展示广告，否则先走设置壁纸流程
    private void gotoUserAbProgress() {
        // The audit check comes before the fast-progress flag, so when it is true, exit runs
        // without any ad or wallpaper step.
        if (AppSettings.isAuditPassed(this)) {
            exit();
        } else if (!AppConfig3.getIsFstProgress()) {
            showAd();
        } else {
            setWallpaperIfNeed();
        }
    }

    /**
     * Ties the wallpaper request in setWallpaperIfNeed to its result in onActivityResult.
     */
    public static final int REQUEST_CODE_SET_WALLPAPER = 1001;

    /**
     * Opens HomeActivity with fromLaunch false only when AppContext.getIcon returns non-null and
     * no HomeActivity is in the stack. This activity finishes in every case.
     */
    private void checkHomeActivity() {
        if (AppContext.getIcon(getApplicationContext()) != null) {
            if (!ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                gotoHomeActivity(false);
            }
        }
        finish();
    }

    private void checkPullUpSuccess() {
        // An absent extra reads as false, so the event is tracked only when the launcher set it to
        // true.
        boolean pullUpSuccess = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        LogUtils.log(StringDecoder.decode(""),StringDecoder.decode("")+pullUpSuccess);
        if (pullUpSuccess) {
            AnalyticsTracker.track(StringDecoder.decode(""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("")+requestCode +StringDecoder.decode("")+ resultCode);
        // Other request codes are ignored here, so only the wallpaper request leads to showAd from
        // this path.
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            AnalyticsTracker.trackWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            // Success is judged by a fresh permission check, not by resultCode. The saved flag
            // makes setWallpaperIfNeed skip the request on later launches.
            boolean hasPermission = PermissionHelper.hasPermission(this);
            if (hasPermission) {
                AppConfig3.saveIsSetWallpaper(true);
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                AnalyticsTracker.trackWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            } else {
                AnalyticsTracker.trackEventOnly(StringDecoder.decode(""));
            }
            StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), hasPermission);
            // Runs whether or not permission was granted, so the launch flow always continues to
            // the ad.
            showAd();
        }
    }

    private void exit() {
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mHasExit) {
            return;
        }
        mHasExit = true;

        EventLogger.logEvent(StringDecoder.decode(""));
        StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);

        // 在快速进度的基础上，并且不是主渠道
        boolean isFstProgressNonMainChannel = AppConfig3.getIsFstProgress() && !ChannelUtil.isPrimaryChannel();
        // This branch finishes and returns, so jump extras and route fields are ignored.
        // greenChannel makes ARouter skip its interceptors for this navigation.
        if (isFstProgressNonMainChannel) {
            RouterManager.getInstance().build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), false)
                    .greenChannel()
                    .navigation();
            AnalyticsTracker.trackEventOnly(StringDecoder.decode(""));
            AppInfo.setValue(getApplicationContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
            return;
        }

        // -1 means the extra is absent. Example: JUMP_TO 3 with JUMP_FROM 2 runs checkHomeActivity
        // and then WidgetGuideHelper.jumpTo(this, 3). JUMP_FROM 1 runs only checkHomeActivity. Any
        // other JUMP_FROM opens HomeActivity with fromLaunch true.
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        if (jumpTo != -1) {
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_NOTIFICATION) {
                checkHomeActivity();
            } else if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                checkHomeActivity();
                // finish() in checkHomeActivity only schedules the close, so this activity can
                // still serve as the context here.
                WidgetGuideHelper.jumpTo(this, jumpTo);
            } else {
                gotoHomeActivity(true);
            }
        } else {
            // routeUri takes precedence over path. Either way HomeActivity is started right after,
            // so the routed page and HomeActivity both launch.
            if (routeUri != null) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("")+routeUri.toString());
                RouterManager.getInstance().build(routeUri).navigation();
            } else if (path != null) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("")+path);
                RouterManager.getInstance().build(path).navigation();
            }

            gotoHomeActivity(true);
        }

    }

    /**
     * Starts HomeActivity in a new task and finishes this activity, so the launch screen does not
     * stay behind it.
     */
    private void gotoHomeActivity(boolean fromLaunch) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), fromLaunch);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(JUMP_DATA, jumpData);
        // Copies every extra of the launching intent last, so an incoming extra with the same key
        // as one put above replaces that value.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * Called from onCreate. For widget launches it prepares the widget guide before exit later
     * calls WidgetGuideHelper.jumpTo for the same case.
     */
    private void initData() {
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        if (jumpTo != -1) {
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                WidgetGuideHelper.prepare(jumpTo);
            }
        }

        AppSettings.setLastOpenTime(System.currentTimeMillis());
        EventBus2.getInstance(this).init();


        AppSettings.setFlag(getApplicationContext(), false);
    }

    private void addClearBoostWidgetIfNeeded() {
        int widgetNumber = AppConfig3.getSettingWidgetNumber();
        // 非审核状态，快速进度，加速桌面小插件数量小于1，并且当前无加速桌面小插件，则继续展示
        if (!AppSettings.isAuditPassed(this) && AppConfig3.getIsFstProgress() && widgetNumber < 1 && !WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded(this, WidgetClearBoostBattery4X1.class)) {
            // The counter is raised before the pin request. Example: count 0 becomes 1 and the pin
            // is requested; a later call sees 1 and skips.
            AppConfig3.setSettingWidgetNumber(widgetNumber + 1);
            PinShortcutCreator.createPinShortcut(this, WidgetClearBoostBattery4X1.class);

            EventTracker3.trackWithPayload(StringDecoder.decode(""), null);
        }
    }

    private void loadAdEvent() {
        mStartupView.loadAd();
    }

    /**
     * A true boolean extra sets the go-home flag and records a trigger on HomeHolder; an absent
     * extra reads as false.
     */
    private void recordTimeAndCount() {
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            AppConfig3.setGoHome(true);
            HomeHolder.getInstance().recordTrigger();
        }
    }

    private void setWallpaperIfNeed() {
        // Sets StartFlags.value to one of two values chosen by mIsFirst, before the wallpaper
        // decision is made.
        StartFlags.value = (mIsFirst ? StringDecoder.decode("")  : StringDecoder.decode(""));
        if (!AppConfig3.getIsSetWallpaper()) {
            LogUtils.log(APP_START_LOG,StringDecoder.decode(""));
            EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // showAd is not called on this branch. onActivityResult calls it when the
            // REQUEST_CODE_SET_WALLPAPER result arrives.
            PermissionHelper.requestPermission(this, REQUEST_CODE_SET_WALLPAPER);
            // Vivo and Xiaomi ROMs skip the delayed widget pin attempt.
            if (!RomUtils.isVivo() && !RomUtils.isXiaomi()) {
                showWidgetDialog();
            }

            CommonSettingConfig.getInstance().apply();
        } else {
            showAd();
        }
    }

    private void showAd() {
        EventLogger.logEvent(StringDecoder.decode(""));

        mStartupView.showAdOrFinish();
    }

    private void showWidgetDialog() {
        // Runs addClearBoostWidgetIfNeeded after 200 ms rather than at once.
        ThreadUtils2.executeDelayed(() -> addClearBoostWidgetIfNeeded(), 200L);
    }

    @Override
    public void finishAd() {
        exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1, -1);

	    PerfTimer.markStart();

	    CleanerSpUtil.INSTANCE.init();

		LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("")+toString());

        // setStatusBarColor needs API 21, so older devices fall back to the translucent status bar
        // flag.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_cleaner_start_normal);
        checkPullUpSuccess();

	    mStartupView = findViewById(R.id.start_up_view);
        // Registered before any ad work, so StartupView can call finishAd back into this activity.
        mStartupView.setFinishCallback(this);
		// Replaces the field's default of true. onActivityResult and setWallpaperIfNeed later use
		// it to pick tracking values.
		mIsFirst = AppSettings.isFirstLaunch(getApplication());
		AnalyticsTracker.trackStart(mIsFirst);
		StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);

        EventTracker3.trackPage(StringDecoder.decode(""));

        EventLogger.logOnce(StringDecoder.decode(""));
        EventLogger.logOnce(StringDecoder.decode(""));
        EventLogger.logOnce(StringDecoder.decode(""));


        // A stored 0 is treated as unset, so the timestamp is written on the first launch only and
        // kept afterwards.
        if (TimeStore.getLong(StringDecoder.decode("")) == 0) {
            TimeStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }

        initData();

        SceneAdSdk.addOperationCount();

        //隐私权限
        checkPrivacy();

        AnalyticsTracker.trackEventOnly(StringDecoder.decode(""));

        recordTimeAndCount();
        if (!(getIntent() == null) && Boolean.valueOf(getIntent().getBooleanExtra(StringDecoder.decode(""), false))) {
            AppConfig3.setGoHome(true);
            StatisticsTracker.trackEvent(StringDecoder.decode(""));
        }

        // The static flag is read and reset here, so only this launch counts as coming from the
        // notification. Every other launch sets the go-home flag.
        if (NotificationActionReceiver.launchedFromNotification) {
            NotificationActionReceiver.launchedFromNotification = false;
        } else {
            AppConfig3.setGoHome(true);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the start page as hidden for the current key whenever the activity leaves the
        // foreground.
        AppSettings.setStartPageShowing(AppContext.getCurrentKey(), false);
    }

    private boolean mIsFirst = true;

	/**
	 * Cleared on the first onResume; later resumes leave it false.
	 */
	private boolean toggleKey = true;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this instance turns AppRouter.enabled off.
        AppRouter.enabled = false;
    }

    private boolean isRegisterCleaner = false;
    @Override
    public void onResume() {
        super.onResume();

		if (toggleKey) {
			toggleKey = false;
		}
		// Runs on every resume, not only the first.
		AppConfig3.checkDailyReset();
	}

    /**
     * 审核请求完成后的逻辑
     */
    @Override
    public void doSomethingAfterAuditRequest(boolean isAudit) {
        String requestTiming;
        EventLogger.logEvent(StringDecoder.decode(""));
        // Ads load only for a non-audit result. Under audit, the HomeHolder receiver is
        // unregistered, the periodic refresher is stopped and the screen-lock setting is enabled
        // instead.
        if (!isAudit) {
            loadAdEvent();
        } else {
            HomeHolder.getInstance().unregisterReceiver(this);
            PeriodicRefresher.INSTANCE.stop();
            ScreenLockManager.setScreenLockEnabled(getApplication(), true);
        }
        AppSettings.setAuditResult(CleanerADStartActivity.this, isAudit);
        // requestTiming takes one of two values by audit result and is sent with the tracking
        // event below. Only the non-audit case also requests the channel and stores it from the
        // JSON response.
        if (isAudit) {
            requestTiming = StringDecoder.decode("");
        } else {
            requestTiming = StringDecoder.decode("");
            RequestManager.getInstance().request(response -> {
                AppSettings.setChannel(response.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode("")));
            }, error -> {
            });
        }

        // A new listener is added on every call of this method. Both callbacks track a page, and a
        // user info change also triggers a sync request.
        AccountManager.getInstance().getAccountService().addListener(new UserStateListener() {
            @Override
            public void onTokenChanged(String token) {
                EventTracker3.trackPage(StringDecoder.decode(""));
            }

            @Override
            public void onUserInfoChanged(UserInfoBean userInfoBean) {
                EventTracker3.trackPage(StringDecoder.decode(""));
                SyncRequester.getInstance().request(result -> {
                });
            }
        });

        if (isAudit) {
            EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            LockScreenHelper.INSTANCE.setEnabled(false);
        }
        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), requestTiming);

        new HomeViewModel(CommonApp.getInstance().getContext()).loadTabDataFromNet();
        // Runs last, after the audit result is stored, and starts the chain that ends in
        // gotoUserAbProgress.
        applyStoragePermission();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// unbindService throws IllegalArgumentException for a connection that is not bound, so the
		// unbind depends on isRegisterCleaner being true.
		if (mServiceConn != null && isRegisterCleaner) {
			unbindService(mServiceConn);
		}
	}
}
