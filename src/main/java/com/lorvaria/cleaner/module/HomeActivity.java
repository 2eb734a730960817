/*
 * Hosts the main screen: a ViewPager of fragments under a TabLayout whose pages, titles and icons
 * come from tab data that HomeViewModel loads asynchronously. onCreate builds the pieces in a
 * fixed order because each later step uses fields set by earlier ones: router injection, views,
 * the back-press handler, initData, EventBus registration, pager, tab layout, listeners, intent
 * handling, then the LiveData observer. When data arrives, onTabDataLoaded fills the adapter,
 * renders custom tab views and applies a pending tabId. onNewIntent re-injects extras and repeats
 * tab selection. Back presses, key and touch events and lifecycle callbacks are passed on to ad,
 * idle-page and page-stats helpers.
 */
package com.lorvaria.cleaner.module;

import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.base.fragment.BaseFragment;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.base.view.NoSlideViewPager;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.backad.HomeOnBackPressed1;
import com.lorvaria.cleaner.adapter.HomeFragmentAdapter;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.module.home.index.model.HomeViewModel;
import com.lorvaria.cleaner.module.home.index.model.NewTabDataBean;
import com.lorvaria.cleaner.module.home.index.model.bean.TabData;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.utils.HomeNoActionInsertPageUtil;
import com.lorvaria.cleaner.utils.TableSecurityUtil;
import com.lorvaria.cleaner.view.guideview.HomeStartGuideView;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResultNotifier;
import unnamed.AppPermissionHelper;
import unnamed.PinShortcutCreator;
import unnamed.EventTracker3;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.PageStatsManager;
import unnamed.AppInfo;
import unnamed.ChangeMainTabEvent;
import unnamed.AppConfig3;
import unnamed.PerfTimer;
import unnamed.LottieImageLoader;
import unnamed.HomeKeyEvent;
import unnamed.LogHelper;
import unnamed.DebugUtils;
import unnamed.StringDecoder;
import unnamed.WidgetGuideHelper;
import unnamed.HomeRefreshEvent;
import unnamed.ChannelManager;
import unnamed.TabOverflowHelper;
import unnamed.ThreadUtils2;
import unnamed.NotificationRepository;
import unnamed.PrivacyHelper;
import unnamed.BackPressHandler;
import unnamed.PageCleaner;
import unnamed.BackPressAdHandler;
import unnamed.ChannelUtil;
import unnamed.StatisticsTracker;
import unnamed.AppContext;
import unnamed.JumpRouter;
import unnamed.AppSettings;

@Route(path = "/main/HomeActivity")
public class HomeActivity extends BaseActivity {

	private static final int REQUEST_CODE_SET_WALLPAPER = 100;
	private static final String TAG = StringDecoder.decode("");

	private boolean mIsShowTab;//是否显示底部Tab

	/**
	 * Starts as an empty list so the size() checks in onNewIntent and onChangeMainTabEvent work
	 * before tab data loads. onTabDataLoaded replaces the whole list with the fragments from
	 * TabData.
	 */
	private List<Fragment> mFragments = new ArrayList<>();
	/**
	 * Tab beans in pager order, so index i matches pager page i and TabLayout tab i. It stays null
	 * until the first TabData arrives, which handleTab checks for.
	 */
	private ArrayList<NewTabDataBean> tabDataBeans;
	private HomeFragmentAdapter mAdapter;
	private TabLayout mTabLayout;
	private NoSlideViewPager mContentLayout;

	private int[] mTabIcons;
	private String[] mTabTexts;

	/**
	 * The page the pager listener last treated as selected. It is used to send onUnSelected to the
	 * old lazy fragment before onSelected goes to the new one. It starts at 0 to match the pager's
	 * initial page.
	 */
	private int mCurrentIndex = 0;

	private boolean isClean = false;
	private boolean isQuicken = false;

	/**
	 * The position treated as initially selected: its fragment gets onSelected when data loads,
	 * and its tab icon uses the selected asset.
	 */
	private int initTabIndex = 0;
	/**
	 * Tab id (not position) asked for by the caller, with -1 meaning none. handleTab matches it
	 * against bean ids and resets it to -1 once applied, so a request made before data exists
	 * stays pending.
	 */
	@Autowired(name = "tabId")
	public int tabId = -1;

    @Autowired(name = "fromHomeAction")
    public String fromHomeAction;

    @Autowired(name = "fromStartPage")
    public boolean fromStartPage;

    @Autowired(name = "from")
    public String from = "";

    /**
     * Pager position asked for by the caller, with -1 meaning none. handleIntent applies it
     * directly. It is never reset, so later injections, which default to the current value, keep
     * it unless a new extra is sent.
     */
    @Autowired(name = "tabIndex")
    public int tabIndex = -1;

    /**
     * When handleIntent leaves this non-empty, it is passed to JumpRouter 200 ms later.
     */
    @Autowired
    public String jumpData = "";

    /**
     * Reported with the tab-view event when the tab with id 3 is selected, then cleared. Later
     * visits therefore report the default value.
     */
    @Autowired(name = "source")
    public String source;

    public boolean needHandle = false;

    //是否显示自定义权限页面
	public boolean isShowAutoAuthority = false;

	private HomeViewModel mViewModel;
	private ArrayList<NewTabDataBean> dataTabBeans;
	private View loadingView;
	private HomePresenter mHomePresenter;
	/**
	 * Chosen once in onCreate based on restricted mode and channel. It is destroyed on each new
	 * intent and used by onBackPressed.
	 */
	private BackPressAdHandler homeOnBackPressed;
	private HomeStartGuideView mHomeStartGuideView;
	private LottieAnimationView lottieAnimationView;
	private LinearLayout mTabOverflowView;

    private Context mContext;
    private Context mApplicationContext;
    private boolean isRequestingWidget=false;

    /**
     * 当前选中的 tabId
     */
    public int currentTabId;

	/**
	 * Read from TableSecurityUtil before markInto is called in onCreate.
	 */
	private boolean firstInto=false;

	private boolean isIntoMainPage=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injects routed extras before any setup step reads tabId, tabIndex, from or jumpData.
		RouterManager.getInstance().inject(this);
		PerfTimer.reset();
		firstInto=TableSecurityUtil.INSTANCE.isFirstInto();
		TableSecurityUtil.INSTANCE.markInto();

		mApplicationContext = getApplicationContext();

		setContentView(R.layout.activity_home);
		mViewModel = new HomeViewModel(getApplication());
		mHomePresenter = new HomePresenter(this);
		// The ad container comes from another module's resources and is only handed to
		// HomeOnBackPressed1.
		ViewGroup mHomeAdContainer = findViewById(com.x.s.ig.R.id.fl_ad_container);
		loadingView = findViewById(R.id.loading_view);
		mHomeStartGuideView = findViewById(R.id.view_home_start_guide);
		LottieAnimationView loadingAnimationView = loadingView.findViewById(R.id.loading_animation_view);
		//清除加载动画组件的背景
		loadingAnimationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
			@Override
			public void onCompositionLoaded(LottieComposition composition) {
				// The background is cleared only once the composition has loaded, so the view's
				// background shows until then.
				loadingAnimationView.setBackground(null);
			}
		});
		loadingAnimationView.playAnimation();

        //主切回退广告显示类
        if (AppSettings.isRestrictedMode(this)) {
            homeOnBackPressed = new BackPressHandler(this);
        } else if (ChannelManager.getInstance().getChannel().equals(StringDecoder.decode(""))) {
            // The ad-container variant is used only outside restricted mode and for the one
            // matching channel. Every other case gets BackPressHandler.
            homeOnBackPressed = new HomeOnBackPressed1(this, mHomeAdContainer);
        } else {
            homeOnBackPressed = new BackPressHandler(this);
        }

        mContext = this;


		PrivacyHelper.init(this, null);
		// Must run before initViewpager, because it creates mAdapter, which the pager is given.
		initData();
		//注册EventBus
		EventBus.getDefault().register(this);
		// The pager comes before the tab layout because setupWithViewPager needs mContentLayout.
		// setListener then needs both.
		initViewpager();
		initTabLayout();
		setListener();
		// Runs after the pager exists because it may call setCurrentItem for tabIndex. Tab data
		// may still be loading, so a tabId is applied later by onTabDataLoaded.
		handleIntent();
		// The observer is attached last: data arriving triggers onTabDataLoaded, which uses the
		// pager, tab layout and adapter set up above.
		initObserver();
        checkAddWidget1x1();
        // 常驻通知栏
        NewNotificationManager.getInstance().updateNotification(false);

		// Posted as sticky, so EventBus subscribers that register after this point still receive
		// the latest HomeRefreshEvent.
		if (CommonSettingConfig.getInstance().isEnabled()) {
			//使用EventBus发送消息

			EventBus.getDefault().postSticky(new HomeRefreshEvent());
		}

		StatisticsTracker.trackEventWithFlag(StringDecoder.decode(""), true);
		if (DebugUtils.isDebug()) {
			Toast.makeText(this, String.format(StringDecoder.decode(""), AppSettings.isRestrictedMode(this)), Toast.LENGTH_LONG).show();
		}
		Lifecycle mLifecycle=getLifecycle();
		// The idle-page helper follows this lifecycle and also receives every key and touch event
		// from the dispatch overrides. The observer is removed in onDestroy.
		mLifecycle.addObserver(HomeNoActionInsertPageUtil.INSTANCE);
		HomeNoActionInsertPageUtil.INSTANCE.setHomeActivity(this);
  		// Number of widget prompts already issued. showWidgetDialog stops at 3 and stores the
  		// updated count itself.
  		int count=AppConfig3.getSettingWidgetNumber();
		LogUtils.e(StringDecoder.decode("")+count);
		showWidgetDialog(count);


    }


    /**
     * 检查是否要添加小部件--当前只添加1*1的小部件
     */
    private void checkAddWidget1x1(){
        // Shows the guide at most once, because the shown flag is set right after. Only the one
        // matching channel qualifies.
        if (ChannelManager.getInstance().getChannel().equals(StringDecoder.decode("")) && !AppSettings.isWidgetGuideShown()) {
            WidgetGuideHelper.showGuide(this);
            AppSettings.setWidgetGuideShown(true);
        }
    }

	/**
	 * 处理传入的jumpData
	 */
    private void handleJumpData() {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Runs after the 200 ms delay set in handleIntent and reads jumpData at that moment. A
        // newer intent that arrives within the delay therefore replaces the value used.
        JumpRouter.jump(jumpData, this);
    }

	/**
	 * Records the id and tries to apply it now. If tab data has not loaded, the id stays pending
	 * for onTabDataLoaded.
	 */
	private void handleTab(int tab) {
		tabId = tab;
		handleTab();
    }

	/**
	 * Returns null only when the list itself is null. A position outside the list still throws
	 * IndexOutOfBoundsException.
	 */
	private Fragment getFragment(int position) {
		if (mFragments != null) {
			return mFragments.get(position);
		}
		return null;
	}

	private void initData() {
		mIsShowTab = !AppSettings.isRestrictedMode(mApplicationContext);
		isShowAutoAuthority = AppPermissionHelper.shouldShowAuthority(this, AppSettings.getPermissionConfig(getApplicationContext()));
		// The adapter starts without fragments; onTabDataLoaded supplies them through
		// setFragments.
		mAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), 1);
	}

	private void initObserver() {
		//生命周期感知Jetpack组件lifecycle
		mViewModel.getTabDataLiveData().observe(this, tabData -> {
			onTabDataLoaded(tabData);
		});

		// The flag stops a repeat call from issuing a second request. onNewIntent resets it to
		// false, which would let a later call request again.
		if (!isLodingTab) {
			mViewModel.getTabData();
			isLodingTab = true;
		}
	}

	private void onTabDataLoaded(TabData tabData) {

		// tabDataBeans and dataTabBeans both refer to the same list from TabData.
		tabDataBeans = tabData.getTabArray();
		mFragments = tabData.getFragmentArray();

		dataTabBeans = tabData.getTabArray();

		// Allocated only once; later loads overwrite titles in place by index.
		if (mTabTexts == null) {
			mTabTexts = new String[dataTabBeans.size()];
		}
		for (int i = 0; i < dataTabBeans.size(); i++) {
			NewTabDataBean tabDataBean = dataTabBeans.get(i);
			mTabTexts[i] = tabDataBean.getTitle();
		}
		mAdapter.setFragments(mFragments);

		// Keeps every page except the current one alive. With 4 fragments the limit is 3, so no
		// page is destroyed on tab switches. ViewPager raises values below 1 to 1.
		mContentLayout.setOffscreenPageLimit(mFragments.size() - 1);
		// renderTabData fetches tab i with getTabAt, so it relies on the TabLayout having one tab
		// per page at this point.
		renderTabData(dataTabBeans);

		if (mFragments.size() > 0) {
				// The pager listener only fires on a change, and page initTabIndex is already
				// current, so its fragment is told here that it is selected. Only lazy fragments
				// receive from. A fragment matching both instanceof checks gets onSelected twice.
				Fragment currentFragment = mFragments.get(initTabIndex);
				if (currentFragment instanceof LazyAndroidXFragment) {
					((LazyAndroidXFragment) currentFragment).from=from;
					((LazyAndroidXFragment) currentFragment).onSelected();
				}

			if (currentFragment instanceof BaseFragment) {
				((BaseFragment) currentFragment).onSelected();
			}
		}
		// Applies a tabId that was requested before data existed.
		handleTab();
	}


	private boolean isLodingTab = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHomeKeyEvent(HomeKeyEvent event) {
		LogHelper.logWithTag(TAG, StringDecoder.decode(""));
		if (isActivityShow()) {
			return;
		}
	}

	private void reportWhiteList(String whitelist) {
		// Stores the whitelist string through AppInfo under a fixed key. It is called from the
		// callback set up in handleIntent.
		AppInfo.put(getApplicationContext(), StringDecoder.decode(""), whitelist);
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before inject so the injector reads the new intent's extras rather
		// than those of the launch intent.
		setIntent(intent);
		RouterManager.getInstance().inject(this);
		if (homeOnBackPressed != null) {
			// Destroys the handler, but the same instance stays in the field and onBackPressed
			// keeps calling it.
			homeOnBackPressed.destroy();
		}
		handleIntent();
		// The permission-page flag is recomputed only when no tab id was requested.
		if (tabId == -1) {
			isShowAutoAuthority = AppPermissionHelper.shouldShowAuthority(this, AppSettings.getPermissionConfig(getApplicationContext()));
		}
		// Tab data may already be loaded here, so a requested tabId takes effect at once.
		handleTab();
		isLodingTab = false;
		if (mFragments.size() > 0) {
			int currentPosition = mContentLayout.getCurrentItem();
			if (currentPosition == 0) {
				Fragment currentFragment = mFragments.get(currentPosition);

			}
		}
	}

	private void handleTab() {
		// Matches by bean id, not position. With ids [1,3,5] and tabId 5, page 2 is selected and
		// tabId is reset to -1. With no match or no data, the id stays pending.
		if (tabId != -1 && tabDataBeans != null) {
			for (int i = 0; i < tabDataBeans.size(); i++) {
				int tabId = tabDataBeans.get(i).getId();
				if (this.tabId == tabId) {
					mContentLayout.setCurrentItem(i);
					this.tabId = -1;
					return;
				}
			}
		}
	}

	private void handleIntent() {
		Intent intent = getIntent();
		// These direct Intent reads overwrite the injected values. A missing extra gives false or
		// null rather than the field's earlier value.
		fromStartPage = intent.getBooleanExtra(StringDecoder.decode(""), false);

		fromHomeAction = intent.getStringExtra(StringDecoder.decode(""));
		jumpData = intent.getStringExtra(StringDecoder.decode(""));
		boolean homeClick = intent.getBooleanExtra(StringDecoder.decode(""), false);
		// A tabIndex still set from an earlier intent is applied again here.
		if (tabIndex != -1) {
			mContentLayout.setCurrentItem(tabIndex);
		}

		if (StringDecoder.decode("").equals(fromHomeAction)) {
			AnalyticsTracker.trackClick(StringDecoder.decode(""));
		}
		if (homeClick) {
			EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
		}

		//上报白名单
		mViewModel.getWhiteList(whitelist -> {
			// The view model fetches the whitelist asynchronously; it is stored when this callback
			// runs.
			reportWhiteList(whitelist);
		});

		// handleJumpData reads jumpData only when the delayed task runs.
		if (!StringUtils.isEmpty(jumpData)) {
			//延迟200毫秒处理跳转
			ThreadUtils2.runOnUiDelayed(() -> handleJumpData(), 200);
		}

	}

	private void setListener() {
		// Keeps the TabLayout's indicator and selection in step with page changes made by swipe or
		// setCurrentItem.
		mContentLayout.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
			}
		});
    }

	//viewpager初始化
	private void initViewpager() {
		mContentLayout = findViewById(R.id.content_layout);
		mContentLayout.setAdapter(mAdapter);
		mContentLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Ignores callbacks that arrive after the activity is destroyed.
				if ((HomeActivity.this.isDestroyed())) return;
				// A callback for the same page skips the unselect/select pair.
				if (position == mCurrentIndex) {
					return;
				}
				Fragment unSelectTab = getFragment(mCurrentIndex);
				if (unSelectTab != null && unSelectTab instanceof LazyAndroidXFragment) {
					((LazyAndroidXFragment) unSelectTab).onUnSelected();
				}
				mCurrentIndex = position;
				Fragment fragment = getFragment(mCurrentIndex);
				if (fragment != null && fragment instanceof LazyAndroidXFragment) {
					((LazyAndroidXFragment) fragment).onSelected();
				}


				// Indexed by pager position, which matches because pages and beans come from the
				// same TabData.
				NewTabDataBean tabDataBean = tabDataBeans.get(position);
				// Tab id 3 reports a tab-view event carrying source, or a fixed default when
				// source is empty. Clearing source afterwards means later visits send the default.
				if (tabDataBean.getId() == 3) {
					AnalyticsTracker.trackTabView(StringDecoder.decode(""), TextUtils.isEmpty(source) ? StringDecoder.decode("") : source);
					source = null;
				}
				currentTabId = tabDataBean.getId();
            }

			@Override
			public void onPageScrollStateChanged(int state) {

			}
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events go to the idle-page helper first; its result is ignored and normal dispatch
		// proceeds.
		HomeNoActionInsertPageUtil.INSTANCE.dispatchKeyEvent(event);
		return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	//事件分发
        HomeNoActionInsertPageUtil.INSTANCE.dispatchTouchEvent(ev);
        PageStatsManager.getInstance().onTouch(ev);
        return super.dispatchTouchEvent(ev);
	}

	private void initTabLayout() {
		mTabLayout = findViewById(R.id.tab_layout);
		// Builds one tab per adapter page and links selection both ways.
		mTabLayout.setupWithViewPager(mContentLayout);
		mTabOverflowView=findViewById(R.id.ll_overflow);
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			@SensorsDataInstrumented
			public void onTabSelected(TabLayout.Tab tab) {
				try {
					JSONObject object = new JSONObject();
					// Tab position indexes mTabTexts. A JSONException only skips this analytics
					// event; the selection handling below still runs.
					object.put(StringDecoder.decode(""), mTabTexts[tab.getPosition()]);
					AnalyticsTracker.track(StringDecoder.decode(""), object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The overflow row mirrors tabs by index. getChildAt returns null for a missing
				// position, which is checked.
				View selectedView= mTabOverflowView.getChildAt(tab.getPosition());
				if (selectedView!=null){
					selectedView.setSelected(true);
				}
				TabOverflowHelper.INSTANCE.updateSelection(mTabLayout,mTabOverflowView,tab.getPosition());
				PageStatsManager.getInstance().onPageShow(tabDataBeans.get(tab.getPosition()).getTitle());
				SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// The cast relies on overflow children being LottieAnimationView, as
				// initOverflowTabItem creates them.
				LottieAnimationView unSetIv = (LottieAnimationView) mTabOverflowView.getChildAt(tab.getPosition());
				if(unSetIv!=null){
					unSetIv.setSelected(false);
				}
				// Page-stats show and hide calls are paired by tab title.
				PageStatsManager.getInstance().onPageHide(tabDataBeans.get(tab.getPosition()).getTitle());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
    }


	private void initTabItem(NewTabDataBean bean, TabLayout.Tab tab, int position) {
		// Inflated without a parent, so the root's layout params apply only once TabLayout
		// attaches the view.
		View rootView = LayoutInflater.from(this).inflate(R.layout.home_tab_item_layout, null);
		LottieAnimationView icon = rootView.findViewById(R.id.tab_item_icon);
		TextView badge = rootView.findViewById(R.id.tab_item_badge);
		TextView text = rootView.findViewById(R.id.tab_item_text);
		// Five or more tabs use 12sp text instead of 14sp.
		if (tabDataBeans!=null && tabDataBeans.size()>=5){
			text.setTextSize(12);
		}else{
			text.setTextSize(14);
		}
		// The badge is always hidden, whatever the bean holds.
		processTabTextView(bean, badge);
		ImageView bigIv=rootView.findViewById(R.id.iv_big_icon);
		if (bean != null) {
			// Only the initial position gets the selected icon; this method sets icons only when
			// building the tab.
			if (position==initTabIndex){
				LottieImageLoader.load(this,icon,bean.getIconSelected());
			}else{
				LottieImageLoader.load(this,icon,bean.getIconUnSelect());
			}
			text.setText(bean.getTitle());
			bigIv.setVisibility(View.INVISIBLE);
			// A null bean leaves the tab with no custom view and no tag.
			tab.setCustomView(rootView);
			tab.setTag(bean);
		}
	}

	private void processTabTextView(NewTabDataBean bean, TextView badge) {
		badge.setVisibility(View.GONE);
    }


	private void renderTabData(ArrayList<NewTabDataBean> dataBeans) {
		// Both views are looked up in onCreate, before data can arrive. The loading view is hidden
		// once tabs render.
		if (loadingView != null && mTabLayout != null) {
			loadingView.setVisibility(View.GONE);
			for (int i = 0; i < dataBeans.size(); i++) {
				initTabItem(dataBeans.get(i), mTabLayout.getTabAt(i), i);
			}
		}
	}

    private void initOverflowTabLayout(ArrayList<NewTabDataBean> dataBeans) {

		// Weight 1 with zero width gives each overflow child an equal share, so child i lines up
		// with tab i.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		mTabOverflowView.removeAllViews();
		for (int i = 0; i < dataBeans.size(); i++) {
			NewTabDataBean bean = dataBeans.get(i);
			View tabItemView= initOverflowTabItem(bean,i);
			mTabOverflowView.addView(tabItemView, params);
		}
	}
	private View initOverflowTabItem(NewTabDataBean bean,int position){
		LottieAnimationView view = new LottieAnimationView(this);
		if (bean != null) {
			if (position==initTabIndex){
				LottieImageLoader.load(this,view,bean.getIconSelected());
			}else{
				LottieImageLoader.load(this,view,bean.getIconUnSelect());
			}
			view.setVisibility(View.VISIBLE);
			view.setTag(bean);
		}
		return view;
	}

	private NotificationRepository notificationRepo = null;

	@Override
	public void onStart() {
		// Page stats are started before super.onStart runs.
		PageStatsManager.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
		mHomePresenter.pause();
        // Cleared on pause, so tryShowAd runs only on resumes before the first pause after an
        // intent that sets the flag.
        fromStartPage = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		PageStatsManager.getInstance().onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		mHomePresenter.resume();

		if (fromStartPage) {
			mHomePresenter.tryShowAd();
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMainTabEvent(ChangeMainTabEvent event) {
        int position = event.index;

        // Ignores positions outside the loaded fragments. That includes every position before tab
        // data arrives, while the list is empty.
        if (position < 0 || position >= mFragments.size()) {
            //target fragment not exists, 错误
            return;
        }

        mContentLayout.setCurrentItem(position);
    }

	@Override
	public void onDestroy() {
		// The observer is removed before super.onDestroy; EventBus is unregistered afterwards.
		getLifecycle().removeObserver(HomeNoActionInsertPageUtil.INSTANCE);
		super.onDestroy();
		//解绑EventBus
		EventBus.getDefault().unregister(this);
		PageCleaner.clear();
		mHomePresenter.destroy();
    }

	@Override
	public void onBackPressed() {
		// Both ad branches make the same call. The second needs only a handler and non-restricted
		// mode, so super.onBackPressed runs only when there is no handler or in restricted mode.
		if (homeOnBackPressed != null && !AppSettings.isRestrictedMode(this) && !ChannelUtil.isRestricted()
				&& CommonSettingConfig.getInstance().isBackAdEnabled()
				&& ChannelManager.getInstance().getChannel().equals(StringDecoder.decode(""))) {
			homeOnBackPressed.showOrDefer(AppContext::onBackHandled);
		} else if (homeOnBackPressed != null && !AppSettings.isRestrictedMode(this)) {
			homeOnBackPressed.showOrDefer(AppContext::onBackHandled);
		} else {
			super.onBackPressed();
		}
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mHomePresenter.onActivityResult(requestCode, resultCode, data);
		// Flags that a result arrived, after the presenter has handled it.
		ActivityResultNotifier.setResultReceived(true);
	}

    /**
     * Passed on to the start guide, or ignored if the guide view is missing.
     */
    public void refreshState(int state) {
        if (mHomeStartGuideView!=null){
            mHomeStartGuideView.setState(state);
        }
    }

    public void showNewGuide(@Nullable View view, boolean isShow) {
        if (mHomeStartGuideView!=null){
            if (isShow){
                mHomeStartGuideView.showGuide(view);
            }else{
                mHomeStartGuideView.setVisibility(View.GONE);
            }
        }
    }

    public void showNewGuideFinger() {
		EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (mHomeStartGuideView!=null){
            mHomeStartGuideView.showFinger();
        }
    }

	private void showWidgetDialog(int count){
		//已弹出3次及以上不再显示Widget
		if(AppSettings.isRestrictedMode(this) || count >= 3){
			return;
		}

		//部分手机暂不显示
		if(RomUtils.isVivo() || RomUtils.isXiaomi()){
			return;
		}

		// Skips the prompt when the launch Intent's extra equals one fixed value.
		String source = getIntent().getStringExtra(StringDecoder.decode(""));
		if(!TextUtils.isEmpty(source) && source.equals(StringDecoder.decode(""))){
			return;
		}

		//已添加组件则不弹窗
		boolean result = WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded(this, WidgetClearBoostBattery4X1.class);
		if(result){
			return;
		}

		// Re-reads the stored count and saves it plus one. After 2 earlier prompts it becomes 3,
		// and later launches return early.
		int itemCount = AppConfig3.getSettingWidgetNumber();
		itemCount += 1;
		AppConfig3.setSettingWidgetNumber(itemCount);

		// Asks PinShortcutCreator to pin the 4x1 widget provider, then records the event.
		PinShortcutCreator.createPinShortcut(this,WidgetClearBoostBattery4X1.class);
		EventTracker3.trackWithPayload(StringDecoder.decode(""), null);
		return;
	}

}
