/*
 * Scans the device for junk, shows the findings as an expandable group list, and hands the chosen
 * items to a cleaning view. onCreate builds the views and data, loads an ad, creates a main-thread
 * handler, and then starts the scan, either at once or after the enter transition.
 * JunkCleanManager reports back through that handler: message 10004 adds one item, 10001 replaces
 * a whole type's items, 10002 ends the scan, and 10003 ends cleaning. mGroupList holds one entry
 * per type, mItemList maps each group to its children, and mSecondItemList maps a child to its
 * second-level items; the adapter receives these same collections. While mIsScanFinish is false, a
 * background thread keeps posting path strings, and releaseRes tears everything down once.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.CollectionUtils;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.view.CommonActionBar;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.view.JunkCleanScanView;
import com.lorvaria.cleaner.module.home.junkclean.view.junkCleaningView.JunkCleaningView;
import com.lorvaria.cleaner.view.CircleTransform;
import com.lorvaria.cleaner.view.HeaderExpandableListView;
import com.lorvaria.cleaner.view.StickyLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CleaningListener;
import unnamed.JunkCleanManager;
import unnamed.ActivityResultNotifier;
import unnamed.BitmapSaver;
import unnamed.AnalyticsTracker;
import unnamed.RouterManager;
import unnamed.CleanNotifier;
import unnamed.BottomAdStyleView;
import unnamed.BoostManager;
import unnamed.StringDecoder;
import unnamed.StatisticsReporter;
import unnamed.AppCacheCleaner;
import unnamed.TransitionCompat;
import unnamed.CacheSizeInfo;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.JunkInfoProvider;

/**
 * StickyLayout calls giveUpTouchEvent to ask whether the list is at its top before it takes a
 * drag.
 */
public class JunkCleanActivity extends BaseActivity implements StickyLayout.TouchHandler {

    private static final int REQUEST_USAGE_PERMISIION_CODE = 100;
    /**
     * finish() compares operationAfterCompletion with this value and calls AppContext.backToApp()
     * when they match.
     */
    public static final int OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1;

    private JunkCleanScanView mJunkCleanScanView;
    private JunkCleaningView mJunkCleaningView;
    private HeaderExpandableListView mCleanFolderListView;
    private List<JunkCleanInfo> mGroupList;
    private JunkCleanTypeListAdapter mAdapter;
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mItemList;
    // 二级列表, key为一级项, value为其子项
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mSecondItemList;

    /**
     * This is volatile because the path-posting thread in handleScanFilePath loops on it while the
     * main thread sets it. Setting it to true is what ends that thread.
     */
    private volatile boolean mIsScanFinish;
    /**
     * finish() and onBackPressed() can both call releaseRes, and this flag keeps the teardown
     * inside it to a single run.
     */
    private boolean mIsReleaseRes = false;

    private ViewGroup mCleanGroup;

    private CommonActionBar mActionBar;
    private View mListHeaderView;
    private int mListViewHeaderHeight;
    private int mSizeInfoHeight;
    private Handler mUIHandler;
    /**
     * onResume sets this field. Every analytics duration is computed as now - mTime, and 0 is sent
     * while mTime is still 0. During the first onCreate, before onResume has run, the duration is
     * therefore always 0.
     */
    private long mTime;
    // 是否是一键清理
    private boolean mIsOnekeyClean;
    // 是否是第一次清理
    private boolean mIsFirstClean;

    // 扫描路径消息
    private final int SCAN_FILE_PATH_TYPE = 100086;

    private FrameLayout mFlAdBottom;
    private AdWorker mAdWorker;
    // 正在使用权限的Id
    private Integer mSinglePermissionId;

    /**
     * This is non-null only when the manager returned a non-empty recent result. In that case
     * startScanTask returns early, and initView starts the cleaning view straight from this map.
     */
    private Map<String, Long> mRecentCleanResult;

    private String mFrom;

    // 需要重新获取系统缓存大小的包名
    private static List<String> mReloadSystemCacheList = new ArrayList<>();

    /**
     * The router's syringe fills this field. Its default is 0, and the value 1
     * (OPERATION_AFTER_COMPLETION_ON_BACK_APP) makes finish() return to the app.
     */
    @Autowired(name = "operationAfterCompletion")
    public int operationAfterCompletion = 0;

    /**
     * When this is true and the API level is 21 or higher, onCreate overwrites two boolean extras
     * before any of them are read.
     */
    @Autowired(name = "autoHandle")
    public boolean autoHandle = false;

    /**
     * This value is sent as the source field of the analytics events. When it is empty,
     * AnalyticsTracker.getDefaultSource() is sent in its place.
     */
    @Autowired
    public String source = "";

    /**
     * While this is true, onBackPressed ignores the back key entirely.
     */
    private boolean isCleanResultLockList;

    // 是否正在清理
    private boolean junkCleanIng = true;


    /**
     * Builds a router request carrying operationAfterCompletion as an int extra, which the
     * generated syringe later copies back into the field.
     */
    public static void start(Context context, int operationAfterCompletion) {
        RouterManager.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), operationAfterCompletion)
                .navigation(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are written to the Intent before the getBooleanExtra calls below and in
        // startEnterTransitionAnimation. Any of those reads with the same key therefore sees the
        // rewritten value.
        if (autoHandle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getIntent().putExtra(StringDecoder.decode(""), false);
            getIntent().putExtra(StringDecoder.decode(""), true);
        }
        mIsOnekeyClean = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        mIsFirstClean = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        mIsReleaseRes = false;
        // 最近有扫描结果时直接使用该结果
        Map<String, Long> res = JunkCleanManager.getInstance(getApplicationContext()).getRecentScanInfo();
        if (!res.isEmpty()) {
            mRecentCleanResult = res;
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), 0);
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Here mTime is normally still 0, because onResume has not run yet, so this
                // duration is sent as 0.
                object.put(StringDecoder.decode(""), mTime > 0 ? System.currentTimeMillis() - mTime : 0);
                object.put(StringDecoder.decode(""), StringDecoder.decode(mIsOnekeyClean ? "" : ""));
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                if (TextUtils.isEmpty(source)) {
                    object.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());
                } else {
                    object.put(StringDecoder.decode(""), source);
                }
                AnalyticsTracker.track(StringDecoder.decode(""), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setTranslate();
        setContentView(R.layout.junk_clean_content);
        toggleNavigationKey(true);

        // This flag is passed to shieldAdBack on back press, and the cleaning listener later
        // clears it.
        junkCleanIng = true;

        // The order matters. initData attaches the adapter to the list view that initView finds.
        // initHandler must come before startEnterTransitionAnimation, because startScanTask passes
        // mUIHandler to the manager and posts on it. The path thread started by handleScanFilePath
        // also posts only when mUIHandler is set.
        initView();
        initData();
        loadAd();
        initHandler();
        startEnterTransitionAnimation();

        AppSettings.setFirstCleanDone(getApplicationContext(), false);
        handleScanFilePath();
        updateBottomBtnStatus(false);

        AnalyticsTracker.trackPage(StringDecoder.decode(""));

        // The cleaning view receives the same post-completion mode that finish() acts on.
        mJunkCleaningView.setOperationAfterCompletion(operationAfterCompletion);
    }

    @Override
    public void onResume() {
        // mTime is set before super.onResume(), so the durations for scan-complete and exit events
        // count from the latest resume.
        mTime = System.currentTimeMillis();
        super.onResume();
        mCleanFolderListView.requestLayout();
        // Shows the total size of all children currently in mItemList, whether or not they are
        // selected.
        mJunkCleanScanView.updateJunkFileSize(calAllFilesSize());
        BoostManager.getInstance(getApplicationContext()).setMode(0);

        // The list is static, so packages queued through the adapter's onCacheAdded survive until
        // the next onResume of any instance.
        if (mReloadSystemCacheList != null && mReloadSystemCacheList.size() > 0) {
            for (final String addPackageName : mReloadSystemCacheList) {
                AppCacheCleaner.queryAppCacheSize(getApplicationContext(), addPackageName, new AppCacheCleaner.CacheCallback() {
                    @Override
                    public void onResult(final CacheSizeInfo cacheInfo, boolean succeed) {
                        // Results go into the CACHE group. Inside it, the first child flagged as
                        // system owns the per-app entries in mSecondItemList.
                        JunkCleanInfo cacheInfo2 = getGroupInfoByType(IJunkType.CACHE);
                        ArrayList<JunkCleanInfo> itemList = mItemList.get(cacheInfo2);
                        JunkCleanInfo junkCleanInfo = null;
                        for (JunkCleanInfo item : itemList) {
                            if (item.isSystem()) {
                                junkCleanInfo = item;
                                break;
                            }
                        }

                        if (junkCleanInfo != null && mSecondItemList != null && mSecondItemList.size() > 0) {
                            List<JunkCleanInfo> secondList = mSecondItemList.get(junkCleanInfo);
                            if (CollectionUtils.isNotEmpty(secondList)) {
                                Iterator<JunkCleanInfo> it = secondList.iterator();
                                while (it.hasNext()) {
                                    JunkCleanInfo next = it.next();
                                    if (next.getPackageName().equals(addPackageName)) {
                                        // A positive size updates the entry. A size of 0 or less
                                        // removes it and stops the search, so a package that
                                        // reports 0 bytes disappears from the list.
                                        if (cacheInfo.cacheSize > 0) {
                                            next.setFileSize(cacheInfo.cacheSize);
                                        } else {
                                            // Removing through the iterator avoids a
                                            // ConcurrentModificationException while the list is
                                            // being walked.
                                            it.remove();
                                            break;
                                        }
                                    }
                                }

                                // Re-sorting keeps the list largest-first after a size has
                                // changed.
                                sortItemList(secondList);
                            }
                        }

                        // The adapter is refreshed on every callback, even when no matching system
                        // child or second-level entry was found.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
            // The list is cleared as soon as the queries are issued, not when they return. Each
            // queued package is therefore queried once per queueing.
            mReloadSystemCacheList.clear();
        }
    }

    private void updateViewColor(int appFirstClean, int color) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setColor(color);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * super.finish() runs first, and then releaseRes. The return to the app happens only in mode
     * 1.
     */
    @Override
    public void finish() {
        super.finish();
        releaseRes();
        if (operationAfterCompletion == OPERATION_AFTER_COMPLETION_ON_BACK_APP) {
            AppContext.backToApp();
        }
    }

    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y
                || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @SensorsDataInstrumented
    private void onCleanButtonClick(View v) {
        mJunkCleanScanView.setVisibility(View.GONE);
        boolean selectFlag = false;
        // Cleaning needs at least one chosen group. Otherwise the user gets a toast and nothing is
        // cleaned.
        if (mIsScanFinish) {
            selectFlag = false;
            for (JunkCleanInfo info : mGroupList) {
                if (info.isChoosed()) {
                    selectFlag = true;
                    break;
                }
            }
            if (!selectFlag) {
                Toast.makeText(getApplicationContext(), R.string.junk_clean_file_no_select_item_tips, Toast.LENGTH_SHORT).show();
                // The click is tracked on this early return as well, because the final tracking
                // call below is not reached.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ArrayList<String> selectedPackages = JunkCleanManager.getInstance(getApplicationContext()).getSelectedPackages();
            // The size passed to the cleaning view is the adapter's selected total. The packages
            // come from the manager's own selection.
            long selectSize = mAdapter.getTotalSize();

            mJunkCleaningView.startCleaning(mIsOnekeyClean, true, selectedPackages, selectSize, 0);
            AnalyticsTracker.trackCleanClick(StringDecoder.decode(mIsOnekeyClean ? "" : ""));
            AnalyticsTracker.trackCleanResult(mIsOnekeyClean ? StringDecoder.decode("") : StringDecoder.decode(""));
        } else {
            // The flag is set before stopping so that the path thread exits and later selection
            // changes are treated as post-scan.
            mIsScanFinish = true;
            stopScanFileByClick();
            mJunkCleanScanView.stopAnim();
            AnalyticsTracker.trackScanStop(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        StatisticsReporter.reportUmengEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops the scan that was registered with mUIHandler, then marks every group as finished so
     * that the adapter redraws them as complete.
     */
    private void stopScanFileByClick() {
        JunkCleanManager.getInstance(JunkCleanActivity.this).stopScan(mUIHandler);
        if (mGroupList != null) {
            for (JunkCleanInfo info : mGroupList) {
                info.setIsScanFinish(true);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理扫描的路径
     */
    private void handleScanFilePath() {
        // A single-thread executor runs one looping task. Calling shutdown right away lets that
        // task run to completion and then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                while (!mIsScanFinish) {
                    // Math.random()*3+2 lies in [2,5), so the cast gives 2, 3 or 4.
                    int randomNum = (int) (Math.random() * 3.0 + 2.0);
                    String uuidStr = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
                    // The posted string keeps (randomNum-1)/randomNum of the string, using integer
                    // division first. For example, a 30-character string with randomNum 3 gives
                    // 30/3*2 = 20 characters, and a 31-character string with randomNum 4 gives
                    // 31/4*3 = 21.
                    String substring = uuidStr.substring(0, uuidStr.length() / randomNum * (randomNum - 1));
                    // The check skips posting while no handler exists yet.
                    if (mUIHandler != null) {
                        Message message = mUIHandler.obtainMessage();
                        message.what = SCAN_FILE_PATH_TYPE;
                        message.obj = substring;
                        mUIHandler.sendMessage(message);
                    }
                    // The 100 ms sleep sets the refresh rate of about ten paths per second. An
                    // interrupt is only printed, and the loop keeps going.
                    try {
                        //0.1S进度刷新
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        executor.shutdown();
    }

    /**
     * Each group from JunkInfoProvider starts mapped to null. The scan messages fill these entries
     * later. The adapter gets the same map and list references, so changes made here show up after
     * notifyDataSetChanged.
     */
    private void initData() {
        mGroupList = new ArrayList<>();
        mItemList = new HashMap<>();
        for (JunkCleanInfo item : JunkInfoProvider.getJunkInfos(getApplicationContext())) {
            mGroupList.add(item);
            mItemList.put(item, null);
        }

        mSecondItemList = new HashMap<>();
        mAdapter = new JunkCleanTypeListAdapter(this, mGroupList, mItemList, mSecondItemList);
        mAdapter.setColor(getResources().getColor(R.color.common_level_one_color));
        mAdapter.setListener(new JunkCleanTypeListAdapter.ItemListener() {
            @Override
            public void onCacheAdded(String packageName) {
                // Packages are queued here, and onResume re-queries their system cache size.
                mReloadSystemCacheList.add(packageName);
            }

            @Override
            public void onSelectionChanged(long cleanSize) {
                // Selection changes are ignored until the scan has finished.
                if (mIsScanFinish) {
                    if (mAdapter != null) {
                        mAdapter.getTotalSize();
                    }
                    updateBottomBtnStatus(true);
                }
            }

            @Override
            public void onRefresh() {
                mCleanFolderListView.refresh();
            }
        });
        mCleanFolderListView.getExpandableListView().setAdapter(mAdapter);
    }


    /**
     * The handler runs on the main looper, so every scan callback changes the shared collections
     * on the UI thread.
     */
    private void initHandler() {
        mUIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Once releaseRes or cleanAllItemsInfo has nulled the maps or the adapter, or the
                // activity is destroyed, late scan messages are dropped.
                if (mItemList == null || mSecondItemList == null || mIsDestroy || mAdapter == null) {
                    return;
                }
                switch (msg.what) {
                    // Message 10004 adds one item. Its group's child list is created on first use.
                    // contains() relies on JunkCleanInfo equality, so a repeated item is not added
                    // twice.
                    case 10004: {
                        Bundle bundle = msg.getData();
                        IJunkType type = (IJunkType) bundle.getSerializable(StringDecoder.decode(""));
                        JunkCleanInfo item = (JunkCleanInfo) bundle.getSerializable(StringDecoder.decode(""));
                        JunkCleanInfo group = getGroupInfoByType(type);
                        ArrayList<JunkCleanInfo> child = mItemList.get(group);
                        if (child == null) {
                            child = new ArrayList<>();
                            mItemList.put(group, child);
                        }
                        if (!child.contains(item)) {
                            child.add(item);
                        }

                        // A system cache item gains one second-level entry per message. For any
                        // other item, the second-level list is replaced with a copy of the list
                        // that was sent.
                        if (type == IJunkType.CACHE && item.isSystem()) {
                            JunkCleanInfo secondItem = (JunkCleanInfo) bundle.getSerializable(StringDecoder.decode(""));
                            if (secondItem != null) {
                                ArrayList<JunkCleanInfo> secondItemList = mSecondItemList.get(item);
                                if (secondItemList == null) {
                                    secondItemList = new ArrayList<>();
                                    mSecondItemList.put(item, secondItemList);
                                }

                                secondItemList.add(secondItem);
                            }

                        } else {
                            ArrayList<JunkCleanInfo> secondItems = (ArrayList<JunkCleanInfo>) bundle.getSerializable(StringDecoder.decode(""));
                            if (secondItems != null && secondItems.size() > 0) {
                                List<JunkCleanInfo> newSecondItems = new ArrayList<>(secondItems);
                                mSecondItemList.put(item, (ArrayList<JunkCleanInfo>) newSecondItems);
                            }
                        }

                        //刷新二级列表
                        mAdapter.refreshGroup(type);
                        mAdapter.notifyDataSetChanged();

                        // 扫描界面size显示
                        mJunkCleanScanView.updateJunkFileSize(calAllFilesSize());

                        break;
                    }
                    // Message 10001 carries the full result for one type. The old children and
                    // their second-level lists are cleared first, and then the sent list becomes
                    // the group's children.
                    case 10001: {

                        Bundle bundle = msg.getData();
                        IJunkType type = (IJunkType) bundle.getSerializable(StringDecoder.decode(""));
                        ArrayList<JunkCleanInfo> items = (ArrayList<JunkCleanInfo>) bundle.getSerializable(StringDecoder.decode(""));
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItems = (HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>>)
                                bundle.getSerializable(StringDecoder.decode(""));

                        //数据刷新前首选清空此类型下的数据
                        cleanItemsInfoByType(type);

                        JunkCleanInfo group = getGroupInfoByType(type);

                        mItemList.put(group, items);

                        boolean selectFlag = false;
                        if (items != null) {
                            // For MEMORY, app items come first and system items second, each
                            // sorted largest-first. For example, app sizes [3,9] and system sizes
                            // [5] become [9,3,5].
                            if (type == IJunkType.MEMORY) {
                                List<JunkCleanInfo> systemTempItems = new ArrayList<>();
                                List<JunkCleanInfo> appTempItems = new ArrayList<>();
                                for (JunkCleanInfo item : items) {
                                    if (item.isSystem()) {
                                        systemTempItems.add(item);
                                    } else {
                                        appTempItems.add(item);
                                    }
                                }

                                sortItemList(systemTempItems);
                                sortItemList(appTempItems);

                                items.clear();
                                items.addAll(appTempItems);
                                items.addAll(systemTempItems);
                            } else {
                                sortItemList(items);
                            }

                            // 全部子项都选中时分组才选中
                            selectFlag = true;
                            for (JunkCleanInfo item : items) {
                                if (!item.isChoosed()) {
                                    selectFlag = false;
                                    break;
                                }
                            }
                        } else {
                            selectFlag = true;
                        }

                        if (secondItems != null) {
                            Collection<ArrayList<JunkCleanInfo>> itr = secondItems.values();
                            for (ArrayList<JunkCleanInfo> second : itr) {
                                // Lists with fewer than two entries are already in order and are
                                // not sorted.
                                if (second != null && second.size() > 1) {
                                    sortItemList(second);
                                }
                            }
                        }

                        if (secondItems != null) {
                            // putAll merges these entries, so second-level lists belonging to
                            // other types are kept.
                            mSecondItemList.putAll(secondItems);
                        }

                        group.setIsScanFinish(true);
                        group.setIsChoosed(selectFlag);
                        mAdapter.refreshGroup(type);
                        mAdapter.notifyDataSetChanged();

                        // 扫描界面size显示
                        mJunkCleanScanView.updateJunkFileSize(calAllFilesSize());
                        break;
                    }

                    // Message 10002 ends the scan. The adapter switches to result mode, the CACHE
                    // and BIG_FILE groups expand when they exist, the sticky header becomes
                    // visible, and setting mIsScanFinish stops the path thread.
                    case 10002: {
                        mJunkCleanScanView.showScanResultView();
                        // The selected size is captured before the analytics event, which reports
                        // it formatted by BitmapSaver.
                        long selectedSize = mAdapter.getTotalSize();
                        updateBottomBtnStatus(true);
                        //如果垃圾扫描完毕,Adapter数据不再改变
                        mAdapter.setResultMode(true);
                        //一旦扫描完毕,直接展开缓存项
                        int cacheIndex = getGroupIndexByType(IJunkType.CACHE);
                        if (cacheIndex >= 0) {
                            mCleanFolderListView.getExpandableListView().expandGroup(cacheIndex);
                        }

                        int bigFileIndex = getGroupIndexByType(IJunkType.BIG_FILE);
                        if (bigFileIndex >= 0) {
                            mCleanFolderListView.getExpandableListView().expandGroup(bigFileIndex);
                        }

                        mAdapter.notifyDataSetChanged();
                        mCleanFolderListView.getHeaderView().setVisibility(View.VISIBLE);

                        initHeaderExpandableListViewListener();
                        mIsScanFinish = true;

                        try {
                            JSONObject object = new JSONObject();
                            object.put(StringDecoder.decode(""), BitmapSaver.formatSize(selectedSize));
                            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            object.put(StringDecoder.decode(""), mTime > 0 ? System.currentTimeMillis() - mTime : 0);
                            object.put(StringDecoder.decode(""), StringDecoder.decode(mIsOnekeyClean ? "" : ""));
                            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            if (TextUtils.isEmpty(source)) {
                                object.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());
                            } else {
                                object.put(StringDecoder.decode(""), source);
                            }
                            AnalyticsTracker.track(StringDecoder.decode(""), object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //扫描完成后就清理可清理项
                        if (mIsOnekeyClean) {
                            ArrayList<String> selectedPackages = JunkCleanManager.getInstance(getApplicationContext()).getSelectedPackages();
                            long selectSize = mAdapter.getTotalSize();
                            mJunkCleaningView.startOnekeyClean(selectedPackages, selectSize);
                        }
                        break;
                    }

                    case 10003: {
                        mJunkCleaningView.finishCleaning();
                        CleanNotifier.show(getApplicationContext(), 4);
                        break;
                    }

                    // Message 30506 closes the activity, and finish() then releases resources.
                    case 30506: {
                        finish();
                        break;
                    }
                }

            }
        };
    }

    private void updateBottomBtnStatus(boolean isEnabled) {
    }

    private void initHeaderExpandableListViewListener() {
        // The sticky header is rebound for whichever group is currently pinned. Its view holder is
        // built once from the header's child views, cached in the header's tag, and reused
        // afterwards.
        mCleanFolderListView.setHeaderUpdateListener(new HeaderExpandableListView.HeaderUpdateListener() {

            @Override
            public void onHeaderUpdate(View headerView, int position) {
                // Nothing is bound while the header is hidden or the position is negative.
                if (mAdapter == null || headerView.getVisibility() != View.VISIBLE || position < 0) {
                    return;
                }

                try {
                    JunkCleanInfo group = (JunkCleanInfo) mAdapter.getGroup(position);
                    JunkCleanTypeListAdapter.ViewHolder holder = (JunkCleanTypeListAdapter.ViewHolder) headerView.getTag();
                    if (holder == null) {
                        holder = mAdapter.createViewHolder();
                        holder.groupName = (TextView) headerView.findViewById(R.id.junk_clean_group_name);
                        holder.expandIcon = (ImageView) headerView.findViewById(R.id.junk_clean_group_expand);
                        holder.groupSize = (TextView) headerView.findViewById(R.id.junk_clean_group_size);
                        holder.loadView = headerView.findViewById(R.id.junk_clean_group_load);
                        holder.finishIcon = (ImageView) headerView.findViewById(R.id.junk_clean_group_finish);
                        holder.contentView = headerView.findViewById(R.id.junk_clean_group_content);
                        View loadingView = headerView.findViewById(R.id.junk_clean_group_loading);
                        loadingView.setVisibility(View.GONE);
                        headerView.setTag(holder);
                        TextView groupSize = holder.groupSize;
                        // The group used by the toggle is read from finishIcon's tag, which is
                        // refreshed on every header update, so one listener serves every pinned
                        // group.
                        holder.finishIcon.setOnClickListener(v -> onGroupToggle(groupSize, v));
                    }
                    holder.finishIcon.setTag(group);
                    holder.groupName.setText(group.getName());
                    int viewStatus = mAdapter.getGroupStatus(position);
                    holder.finishIcon.setTag(group);
                    mAdapter.bindFinishIcon(holder.finishIcon, viewStatus);
                    mAdapter.bindSize(group, holder.groupSize);
                    int childCount = mAdapter.getChildrenCount(position);
                    //大文件的不在展示小横线
                    if (group.getType() == IJunkType.BIG_FILE) {
                        holder.loadView.setVisibility(View.GONE);
                    } else {
                        holder.loadView.setVisibility(View.VISIBLE);
                    }
                    // A group with no children hides the expand icon and shows the "cleaned" text
                    // in place of its size.
                    if (childCount > 0) {
                        holder.expandIcon.setVisibility(View.VISIBLE);
                        if (mCleanFolderListView.getExpandableListView().isGroupExpanded(position)) {
                            holder.expandIcon.setBackgroundResource(R.mipmap.common_group_up);
                        } else {
                            holder.expandIcon.setBackgroundResource(R.mipmap.common_group_down);
                        }
                    } else {
                        holder.expandIcon.setVisibility(View.INVISIBLE);
                        String cleaningString = getResources().getString(R.string.junk_clean_file_cleaned);
                        holder.groupSize.setText(cleaningString);
                        holder.loadView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onHeaderChanged(View headerView, int position, boolean isVisible) {

            }

            @SensorsDataInstrumented
            private void onGroupToggle(final TextView textView, final View v) {
                JunkCleanInfo group = (JunkCleanInfo) v.getTag();
                // A toggle acts only after that group's scan has finished. It flips each child
                // whose size is above zero, so zero-size children keep their state. The group flag
                // is flipped only when the group has children.
                if (group != null && group.isScanFinish()) {
                    boolean selected = group.isChoosed();
                    List<JunkCleanInfo> itemChildren = mItemList.get(group);
                    if (itemChildren != null && itemChildren.size() > 0) {
                        for (JunkCleanInfo item : itemChildren) {
                            if (item.getFileSize() > 0L) {
                                item.setIsChoosed(!selected);
                            }
                        }
                        mAdapter.refreshGroup(group.getType());
                        group.setIsChoosed(!selected);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The size text is rebound even when no child changed.
                    mAdapter.bindSize(group, textView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadAd() {
        // When AppSettings reports ad-free mode, no ad is requested.
        if (AppSettings.isAdFree(this)) {
            return;
        }
        // The worker is created once and reused, and load() runs on every call.
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));

            AdWorkerParams params = new AdWorkerParams();
            params.setCusStyleRenderFactory((adStyle, context, container, nativeAd) -> new BottomAdStyleView(context, container));
            params.setBannerContainer(mFlAdBottom);
            mAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdFailed(String errorMsg) {
                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdBottom != null) {
                        // Old views are removed from the container before the loaded ad is shown
                        // in it.
                        mFlAdBottom.removeAllViews();
                    }
                    mAdWorker.show(JunkCleanActivity.this);
                }

                @Override
                public void onAdClicked() {
                }
            });
        }

        mAdWorker.load();
    }

    private void releaseRes() {
        // Pending messages are removed on every call, even after the one-time teardown has already
        // run.
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }

        if (!mIsReleaseRes) {
            mIsReleaseRes = true;
            if (mJunkCleaningView != null) {
                mJunkCleaningView.release();
            }
            // stopAllScans receives the same handler the scans were started with.
            JunkCleanManager.getInstance(getApplicationContext()).stopAllScans(mUIHandler);
            if (mJunkCleanScanView != null) {
                mJunkCleanScanView.stopAnim();
            }
            if (mAdapter != null) {
                mAdapter.release();
                // Setting mAdapter to null makes the handler ignore any later messages.
                mAdapter = null;
            }
            // cleanAllItemsInfo reads both maps, so it runs only while they still exist.
            if (mItemList != null && mSecondItemList != null) {
                cleanAllItemsInfo();
            }
            JunkCleanManager.getInstance(getApplicationContext()).setMemoryCleanEnabled(true);
            /*扫描未完成时退出的埋点*/
            if (!mIsScanFinish) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), 0);
                    object.put(StringDecoder.decode(""), "");
                    object.put(StringDecoder.decode(""), mTime > 0 ? System.currentTimeMillis() - mTime : 0);
                    object.put(StringDecoder.decode(""), StringDecoder.decode(mIsOnekeyClean ? "" : ""));
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    if (TextUtils.isEmpty(source)) {
                        object.put(StringDecoder.decode(""), AnalyticsTracker.getDefaultSource());
                    } else {
                        object.put(StringDecoder.decode(""), source);
                    }

                    AnalyticsTracker.track(StringDecoder.decode(""), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mIsScanFinish = true;
        }
    }

    private void cleanAllItemsInfo() {
        // Each type is cleared while the maps still exist, and only then are the references set to
        // null. The handler then drops any further messages.
        for (JunkCleanInfo group : mGroupList) {
            cleanItemsInfoByType(group.getType());
        }
        mItemList = null;
        mSecondItemList.clear();
        mSecondItemList = null;
    }

    /**
     * Lists are cleared in place rather than replaced, so the adapter and any other holder of
     * these references see them empty.
     */
    private void cleanItemsInfoByType(IJunkType type) {
        JunkCleanInfo group = getGroupInfoByType(type);
        ArrayList<JunkCleanInfo> itemChildren = mItemList.get(group);
        if (itemChildren != null) {
            for (JunkCleanInfo children : itemChildren) {
                ArrayList<JunkCleanInfo> secondItems = mSecondItemList.get(children);
                if (secondItems != null && secondItems.size() > 0) {
                    secondItems.clear();
                }
            }
            itemChildren.clear();
        }
    }

    /**
     * Returns the position in mGroupList that matches the type, or -1 when no group has it. The
     * handler uses this index to expand groups.
     */
    private int getGroupIndexByType(IJunkType type) {
        for (int i = 0; i < mGroupList.size(); i++) {
            if (mGroupList.get(i).getType() == type) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns null when no group has the type. Callers in the handler use the result as a map key.
     */
    private JunkCleanInfo getGroupInfoByType(IJunkType type) {
        for (JunkCleanInfo group : mGroupList) {
            if (group.getType() == type) {
                return group;
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while isCleanResultLockList is set. Otherwise the press is
        // handled only when shieldAdBack, given the cleaning state, returns true, and resources
        // are then released.
        if (!isCleanResultLockList && shieldAdBack(junkCleanIng)) {
            super.onBackPressed();
            releaseRes();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is reported, because key repeats have a repeat count above zero.
        // The key event itself always reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            StatisticsReporter.reportUmengEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent e) {
        // The list never gives up the touch while the cleaning view is visible.
        if (mJunkCleaningView.getVisibility() == View.VISIBLE) {
            return false;
        }
        // 当ListView有数据且ListView的第一项完全展示出来
        if (mCleanFolderListView.getExpandableListView().getFirstVisiblePosition() == 0) {
            View firstVisiableChild = mCleanFolderListView.getChildAt(0);
            if (firstVisiableChild != null) {
                int top = firstVisiableChild.getTop();
                return top >= 0;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mJunkCleaningView.getVisibility() == View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initView() {

        // The one-key or normal screen is marked as seen before the views are set up.
        if (mIsOnekeyClean) {
            AppSettings.markOnekeyCleanSeen();
        } else {
            AppSettings.markCleanSeen();
        }
        mCleanGroup = (ViewGroup) findViewById(R.id.junk_clean_content_view);
        mJunkCleanScanView = findViewById(R.id.jcs_view);
        mCleanFolderListView = mJunkCleanScanView.getCleanFolderListView();
        View footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.junk_clean_footer_view, null);
        // The footer gets an explicit list layout height, because it was inflated without a
        // parent.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.junk_clean_list_footer_height));
        footerView.setLayoutParams(layoutParams);
        mJunkCleaningView = findViewById(R.id.view_junk_cleaning);
        mFlAdBottom = findViewById(com.smart.plus.clean.R.id.fl_ad_bottom);
        // The first-clean flag must reach the cleaning view before either startCleaning call
        // below.
        mJunkCleaningView.setIsFirstClean(mIsFirstClean);
        setJunkCleanScanViewListener();
        mCleanFolderListView.getExpandableListView().addFooterView(footerView);
        mJunkCleanScanView.setListener(this::onCleanButtonClick);

        AnalyticsTracker.trackPage(StringDecoder.decode(mIsOnekeyClean ? "" : ""));
        // With a recent result, cleaning starts immediately from two values in that map and an
        // empty package list. One-key mode without a recent result starts the cleaning animation
        // with no packages and zero sizes.
        if (mRecentCleanResult != null) {
            mJunkCleaningView.startCleaning(mIsOnekeyClean, true, new ArrayList<>(), mRecentCleanResult.get(StringDecoder.decode("")), mRecentCleanResult.get(StringDecoder.decode("")));
        } else if (mIsOnekeyClean) {
            // 一键清理且没有最近清理结果时，直接进入清理动画
            mJunkCleaningView.startCleaning(mIsOnekeyClean, false, null, 0, 0);
        }
    }

    private void setJunkCleanScanViewListener() {
        // These callbacks keep junkCleanIng in step with the cleaning view, and onBackPressed
        // passes that flag to shieldAdBack.
        mJunkCleaningView.setCleaningListener(new CleaningListener() {
            @Override
            public void onStart() {
                junkCleanIng = true;
            }

            @Override
            public void onComplete() {
                junkCleanIng = false;
            }

            @Override
            public void onCancel() {
                junkCleanIng = false;
            }
        });
    }

    private void sortItemList(List<JunkCleanInfo> items) {
        // Sorts largest-first. Explicit comparisons avoid the overflow a long subtraction cast to
        // int could cause. Collections.sort is stable, so [5,20,5] becomes [20,5,5] with the two
        // 5s in their original order.
        Collections.sort(items, new Comparator<JunkCleanInfo>() {
            @Override
            public int compare(JunkCleanInfo lhs,
                               JunkCleanInfo rhs) {
                long lhsSize = lhs.getFileSize();
                long rhsSize = rhs.getFileSize();
                if (lhsSize > rhsSize) {
                    return -1;
                } else if (lhsSize < rhsSize) {
                    return 1;
                }

                return 0;
            }
        });
    }


    /**
     * Adds up getFileSize over every first-level child of every group, whether selected or not.
     * Second-level items are not counted. For example, children of sizes 10 and 30 in one group
     * and 5 in another give 45, and groups mapped to null add nothing.
     */
    private long calAllFilesSize() {
        long selectedSize = 0;
        if (mItemList != null) {
            Iterator<ArrayList<JunkCleanInfo>> iterator = mItemList.values().iterator();
            while (iterator.hasNext()) {
                ArrayList<JunkCleanInfo> infos = iterator.next();
                if (infos != null && infos.size() > 0) {
                    for (JunkCleanInfo info : infos) {
                        selectedSize += info.getFileSize();
                    }
                }
            }
        }
        return selectedSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The notifier is flagged for every result. Permission handling runs only for request 1000
        // with RESULT_OK and non-null data.
        ActivityResultNotifier.setResultReceived(true);
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            PermissionActivity.handlePermissionResult(this, mSinglePermissionId);
        }
    }


    private void startEnterTransitionAnimation() {
        boolean needEnterAnimation = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // Below API 21, or when the extra is false, the scan starts immediately without the reveal
        // animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !needEnterAnimation) {
            startScanTask();
            return;
        }

        CircleTransform.startEnterAnimation(this, mCleanGroup);
        if (getWindow().getSharedElementEnterTransition() == null) {
            return;
        }

        // With a shared-element transition, scanning waits for it to end. The listener removes
        // itself so that the scan starts only once.
        getWindow().getSharedElementEnterTransition().addListener(new TransitionCompat.TransitionEndListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                getWindow().getSharedElementEnterTransition().removeListener(this);
                startScanTask();
            }
        });
    }

    private void onScanTimeout() {
    }

    private void startScanTask() {
        // With a recent result there is nothing to scan, so no animation or scan is started.
        if (mRecentCleanResult != null) {
            return;
        }
        // Every scan type is requested in mGroupList order.
        List<IJunkType> types = new ArrayList<>();
        for (JunkCleanInfo item : mGroupList) {
            types.add(item.getType());
        }
        mJunkCleanScanView.startAnim(0);
        JunkCleanManager.getInstance(getApplicationContext()).startAllScans(mUIHandler, types);

        // onScanTimeout is posted one second after the scan starts. releaseRes cancels it along
        // with the other pending messages.
        mUIHandler.postDelayed(this::onScanTimeout, 1000);

        updateBottomBtnStatus(false);

        // Resetting the flag makes the clean button act as a stop button again until message 10002
        // arrives.
        mIsScanFinish = false;
    }
}
