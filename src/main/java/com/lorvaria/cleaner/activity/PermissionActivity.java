/*
 * Shows a screen after cleaning that sums up the result and lists permissions still to be granted,
 * letting the user fix them all at once or one at a time. onCreate injects the routed extras,
 * builds the cleaning summary, fills the permission list and assigns the fix and accessibility
 * callbacks. It then sets the title from the count of unfixed permissions. Fix requests go through
 * startAutoRequest, startHandRequest or startSinglePermission, and permissionType records which
 * kind is in flight. onResume and updatePermissionEvent react afterwards: a permission change
 * resets the list and recounts the title, and an auto request that left accessibility off offers a
 * manual retry dialog.
 */
package com.lorvaria.cleaner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.adapter.PermissionAdapter;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.view.dialog.AgainCheckAutoPermissionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.activity.BasePermissionActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityChecker;
import unnamed.ActivityResultNotifier;
import unnamed.AccessibilityController;
import unnamed.AdItem;
import unnamed.BitmapSaver;
import unnamed.FeatureStatusMap;
import unnamed.FontHelper;
import unnamed.PermissionChecker2;
import unnamed.PermissionItem;
import unnamed.PermissionListProvider;
import unnamed.RouterManager;
import unnamed.StatusBarUtil2;
import unnamed.StringDecoder;
import unnamed.VideoPlayerController;
import unnamed.WindowHelper;
import unnamed.AppContext;

@Route(path = "/permission/PermissionActivity")
public class PermissionActivity extends BasePermissionActivity implements View.OnClickListener {

    /**
     * Request code that toOpenPermission passes to ActivityResultNotifier when it asks for a
     * permission.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;

    private TextView tvTitleDesc;
    private Group groupUnSafe;
    private Group groupSafe;
    private RecyclerView rlPermission;
    private PermissionAdapter permissionAdapter;

    @Autowired
    public long fileSize;
    @Autowired
    public long lastCleanTime;

    /**
     * Extra key read in onCreate into startMode, which is -1 when the extra is absent.
     */
    private static final String START_MODE =
            StringDecoder.decode("");
    private int startMode;

    /**
     * 一键清理
     */
    @Autowired
    public boolean isOnekeyClean;

    private static final int START_MODE_AUTO = 1;
    public static final String SOURCE_PHONE_TASK =
            StringDecoder.decode("");
    public static final String SOURCE_CLEAN_RESULT =
            StringDecoder.decode("");
    public static final String KEY_NEED_PERMISSION =
            StringDecoder.decode("");
    /**
     * Defaults to empty when no extra is routed in. onCreate uses it as the page name fallback,
     * and refreshTitleShow compares it with SOURCE_CLEAN_RESULT to choose the title layout.
     */
    @Autowired
    public String source = "";
    private TextView titleTx;
    private String mPageName;
    /**
     * The fix-request kinds for permissionType. onResume acts only on PERMISSION_TYPE_AUTO and
     * resets it to NONE, so the retry dialog appears at most once per auto attempt.
     */
    private static final int PERMISSION_TYPE_NONE = 0;
    private static final int PERMISSION_TYPE_AUTO = 1;
    private static final int PERMISSION_TYPE_MANUAL = 2;
    private static final int PERMISSION_TYPE_SINGLE = 3;
    private int permissionType;
    /**
     * Set when the fix button is tapped. refreshTitleShow clears it the first time it finds no
     * unfixed permission, after calling showGiveCashBean.
     */
    public boolean touchFixPermission;

    /**
     * Checks types 3, 32, 100, 1 and 2 in that fixed order. It returns the first type whose status
     * is not 3 and that also appears in the auto-permission list, or 0 if none qualify. Example:
     * if type 3 reports 3 and type 32 reports anything else while the list holds an entry of type
     * 32, the result is 32.
     */
    private static int getNotOpenPermissionId() {
        ArrayList<AutoPermission> permissions = PermissionListProvider.getAutoPermissions();
        if (PermissionChecker2.getPermissionStatus(CleanerApplication.get(),
                3, 6)
                != 3) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermissionType()
                        == 3) {
                    return 3;
                }
            }
        }

        if (PermissionChecker2.getPermissionStatus(CleanerApplication.get(),
                32, 6)
                != 3) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermissionType()
                        == 32) {
                    return 32;
                }
            }
        }

        if (PermissionChecker2.getPermissionStatus(CleanerApplication.get(),
                100, 6)
                != 3) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermissionType()
                        == 100) {
                    return 100;
                }
            }
        }

        if (PermissionChecker2.getPermissionStatus(CleanerApplication.get(),
                1, 6)
                != 3) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermissionType()
                        == 1) {
                    return 1;
                }
            }
        }

        if (PermissionChecker2.getPermissionStatus(CleanerApplication.get(),
                2, 6)
                != 3) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermissionType()
                        == 2) {
                    return 2;
                }
            }
        }

        return 0;
    }

    private void initCleanData() {
        TextView tvCleanTip = findViewById(R.id.tv_clean_tip);
        TextView tvCleanNumber = findViewById(R.id.tv_clean_number);
        FontHelper.applyNumberFont(tvCleanNumber);
        TextView tvCleanUnit = findViewById(R.id.tv_clean_unit);
        TextView tvCleanRecentTip = findViewById(R.id.tv_clean_recent_tip);
        TextView tvCleanRecent = findViewById(R.id.tv_clean_recent);
        CleanCompleteLogoView cleanCompleteLogoView = findViewById(R.id.view_complete_logo);
        cleanCompleteLogoView.startAnim();
        // When nothing was cleaned now, or an earlier clean time is known, shows the recent-clean
        // row. Otherwise it shows the large cleaned-size number with its unit. Example: fileSize 0
        // takes this branch and ends at the fixed text below; fileSize 5000 with lastCleanTime 0
        // takes the else branch.
        if (fileSize <= 0 || lastCleanTime > 0) {

            tvCleanRecentTip.setVisibility(View.VISIBLE);
            tvCleanRecent.setVisibility(View.VISIBLE);

            if (fileSize > 0) {
                // The code uses element 0 as the number and element 1 as the unit, both here and
                // in the else branch.
                String[] size = BitmapSaver
                        .formatSize(fileSize, 1);

                String recentShow = "";
                if (lastCleanTime > 0) {
                    // Elapsed seconds since the last clean. Over 60 seconds, they are split into
                    // minutes plus any leftover seconds, each followed by a constant label.
                    // Example: 125 s gives 2 minutes and 5 seconds; 120 s gives minutes only
                    // because the remainder is 0; 45 s gives seconds only.
                    long recentCleanTimeSecond = (System.currentTimeMillis() -
                            this.lastCleanTime) / 1000;
                    if (recentCleanTimeSecond > 60) {
                        recentShow += (recentCleanTimeSecond / 60) +
                                StringDecoder.decode("");
                        recentCleanTimeSecond = recentCleanTimeSecond % 60;
                        if (recentCleanTimeSecond != 0) {
                            recentShow += recentCleanTimeSecond +
                                    StringDecoder.decode("");
                        }
                    } else {
                        recentShow += recentCleanTimeSecond +
                                StringDecoder.decode("");
                    }
                }

                // A constant label, then the formatted size, follow the elapsed part. When
                // lastCleanTime is 0, they make up the whole text.
                recentShow += StringDecoder.decode("");
                recentShow += (size[0] + size[1]);

                tvCleanRecent.setText(recentShow);
            } else {
                tvCleanRecent.setText(StringDecoder.decode(""));
            }
        } else {
            tvCleanTip.setVisibility(View.VISIBLE);
            tvCleanNumber.setVisibility(View.VISIBLE);
            tvCleanUnit.setVisibility(View.VISIBLE);
            String[] size = BitmapSaver
                    .formatSize(fileSize, 1);

            tvCleanNumber.setText(size[0]);
            tvCleanUnit.setText(size[1]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the fix button is handled. Vivo ROMs take the manual request path and all others
        // the automatic one, and permissionType records the choice for onResume.
        switch (v.getId()) {
            case R.id.tv_fix: {
                touchFixPermission = true;
                if (RomUtils.isVivo()) {
                    permissionType = PERMISSION_TYPE_MANUAL;
                    startHandRequest();
                } else {
                    permissionType = PERMISSION_TYPE_AUTO;
                    startAutoRequest();
                }
            }
        }
        // Analytics tracking runs after the switch for every click, including views with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showGiveCashBean() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name comes first from this extra. Only when it is empty does the injected
        // source stand in, so inject must run before that check.
        mPageName = getIntent().getStringExtra(StringDecoder.decode(""));
        RouterManager.getInstance().inject(this);
        if (TextUtils.isEmpty(mPageName)) {
            // 用来区分该页面的来源
            if (!TextUtils.isEmpty(source)) {
                mPageName = source;
            }
        } else {
            // A non-empty page name is mapped through FeatureStatusMap rather than used as given.
            mPageName = FeatureStatusMap.getStatus(mPageName);
        }
        StatusBarUtil2.applyStatusBarStyle(this, false,
                AppContext.getColor(R.color.color_00000000),
                AppContext.getColor(R.color.color_00000000));
        // The layout must be set before any findViewById below; initCleanData and refreshTitleShow
        // both depend on these views.
        setContentView(R.layout.permission_layout_clean_result);

        View view = findViewById(R.id.base_title_bar);
        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                onBackPressed();
            }
        });
        initCleanData();

        FontHelper.applyTitleFont(findViewById(R.id.tv_title_desc_first));
        FontHelper.applyTitleFont(findViewById(R.id.tv_title_desc));
        FontHelper.applyTitleFont(findViewById(R.id.tv_title_desc_last));
        FontHelper.applyTitleFont(findViewById(R.id.tv_title_desc_safe));

        WindowHelper.setup(this, false);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        titleTx = findViewById(R.id.tv_title_desc_first);
        groupUnSafe = findViewById(R.id.group_un_safe);
        groupSafe = findViewById(R.id.group_safe);
        rlPermission = findViewById(R.id.rl_permission);
        findViewById(R.id.tv_fix).setOnClickListener(this);
        // Each AutoPermission is wrapped in a PermissionItem. The same list is captured by the
        // child click handler, so an adapter position indexes it directly.
        ArrayList<AutoPermission> permissions = PermissionListProvider.getPermissionList();
        List<PermissionItem> sPermissionItems = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            sPermissionItems.add(new PermissionItem(permissions.get(i)));
        }
        permissionAdapter = new PermissionAdapter();
        rlPermission.setLayoutManager(new LinearLayoutManager(this));
        rlPermission.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemChildClickListener((adapter, view1, position) ->
                onPermissionItemChildClick(sPermissionItems, adapter, view1, position));
        permissionAdapter.setNewData(sPermissionItems);

        // onPlayingChanged is the only callback with behaviour. It reports the fix, marks a result
        // as pending, and disconnects the accessibility controller.
        onFixProcessListener = new VideoPlayerController.PlayerListener() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onProgress(int progressPercentage) {

            }

            @Override
            public void onStateChanged(AdItem item, boolean isPlaying, int stateCode) {

            }

            @Override
            public void onItemChanged(AdItem item) {

            }

            @Override
            public void onBuffering(int percentage) {

            }

            @Override
            public void onPlayingChanged(boolean start) {
                ActivityResultNotifier.getInstance().reportFixed();
                ActivityResultNotifier.setResultPending(true);
                AccessibilityController.getInstance().disconnect();

            }
        };

        onAccessibilityClientCallback = this::handleAccessibilityCallback;

        // Runs after titleTx, tvTitleDesc and both groups are assigned, because it writes to all
        // of them.
        refreshTitleShow();
        startMode = getIntent().getIntExtra(START_MODE, -1);

    }

    /**
     * Resolves the tapped row by position in the list built in onCreate and starts a fix for that
     * single permission type, with selfStop set to true.
     */
    private void onPermissionItemChildClick (List<PermissionItem> sPermissionItems,
                                             BaseQuickAdapter bqa,
                                             View view, int position) {
        PermissionItem item = sPermissionItems.get(position);
        int type = item.permission.getPermissionType();
        startFixSinglePermission(type, true);
    }

    private void handleAccessibilityCallback(int eventType) {
        StringDecoder.decode("");
        AccessibilityChecker.isAccessibilityEnabled(this);
    }

    private void startManualRequest() {
        permissionType = PERMISSION_TYPE_MANUAL;
        startHandRequest ();
    }

    /**
     * Counts entries of the permission list whose status (queried with mode 1) is not 3. An empty
     * list yields 0, which refreshTitleShow treats as all fixed.
     */
    private int noFixPermissionNum() {
        int noFixNum = 0;
        ArrayList<AutoPermission> permissions = PermissionListProvider.getPermissionList();
        for (int i = 0; i < permissions.size(); i++) {
            if (PermissionChecker2.getPermissionStatus(this,
                    permissions.get(i).getPermissionType(), 1) != 3) {
                noFixNum++;
            }
        }
        return noFixNum;
    }

    /**
     * With no unfixed permissions, shows the safe group and sets the first title line unless the
     * source is SOURCE_CLEAN_RESULT. Otherwise it shows the unsafe group with the count: as plain
     * text for that source, or, for any other source, in a 56dp font followed by a constant label.
     * Example: 2 unfixed from another source shows a large "2" plus the label.
     */
    private void refreshTitleShow() {
        int noFixPermissionNum = noFixPermissionNum();
        if (noFixPermissionNum == 0) {
            if (!SOURCE_CLEAN_RESULT.equals(source)) {
                titleTx.setText(StringDecoder.decode(""));
            }
            groupSafe.setVisibility(View.VISIBLE);
            groupUnSafe.setVisibility(View.GONE);
            if (touchFixPermission) {
                showGiveCashBean();
                touchFixPermission = false;
            }
        } else {
            if (SOURCE_CLEAN_RESULT.equals(source)) {
                tvTitleDesc.setText(noFixPermissionNum + "");
            } else {
                SpannableStringBuilder ssb = SpanUtils
                        .with(tvTitleDesc)
                        .append(String.valueOf(noFixPermissionNum))
                        .setFontSize(SizeUtils.dp2px(56))
                        .create();
                ssb.append(StringDecoder.decode(""));
                tvTitleDesc.setText(ssb);
                titleTx.setText(StringDecoder.decode(""));
            }

            groupUnSafe.setVisibility(View.VISIBLE);
            groupSafe.setVisibility(View.GONE);
        }
        // Both groups are asked to lay out again after their visibility changes.
        groupUnSafe.requestLayout();
        groupSafe.requestLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accessibility check uses the notifier's context rather than this activity.
        boolean openAutoStopPermission = AccessibilityChecker.isAccessibilityEnabled(ActivityResultNotifier.getInstance().getContext());
        if (!openAutoStopPermission) {
            // Only an automatic request that returns with accessibility still off triggers the
            // retry dialog; manual and single requests leave permissionType as it is.
            if (permissionType == PERMISSION_TYPE_AUTO) {
                permissionType = PERMISSION_TYPE_NONE;
                showAgainCheckAutoPermissionDialog();
            }
        }
    }

    private void showAgainCheckAutoPermissionDialog() {
        showAgainCheckAutoPermissionDialog(noFixPermissionNum());
    }

    @Override
    public void updatePermissionEvent(int permission, int status) {
        // The base class handles the event first. Then the adapter is reset and the title
        // recounted, so the list and count reflect the new status.
        super.updatePermissionEvent(permission, status);
        String permissionStr;
        if (permission == 1) {
            permissionStr = StringDecoder.decode("");
        } else {
            permissionStr = ActivityResultNotifier.names.get(permission);
        }

        permissionAdapter.reset();
        refreshTitleShow();
    }


    /**
     * 显示自动权限
     */
    private void showAgainCheckAutoPermissionDialog(int noFixPermissionNum) {
        // No dialog when nothing is left to fix. Otherwise the dialog's action falls back to
        // startManualRequest.
        if (noFixPermissionNum <= 0) {
            return;
        }
        AgainCheckAutoPermissionDialog
                .show(PermissionActivity.this,
                        this::startManualRequest);
    }


    /**
     * Starts the activity with no extras, so fileSize and lastCleanTime stay 0, source stays
     * empty, and the summary shows the recent-clean row with its fixed text.
     */
    public static void startAutoPermissionActivity(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        context.startActivity(intent);
    }
    private void startFixSinglePermission(int permission, boolean selfStop) {
        // Marking the request as single keeps onResume from offering the auto retry dialog when
        // the user comes back.
        permissionType = PERMISSION_TYPE_SINGLE;
        String permissionStr;
        if (permission == 1) {
            permissionStr = StringDecoder.decode("");
        } else {
            permissionStr = ActivityResultNotifier.names.get(permission);
        }
        startSinglePermission(permission, selfStop);
    }

    /**
     * Asks ActivityResultNotifier to request a permission with PERMISSION_REQUEST_CODE and always
     * returns null.
     */
    public static Integer toOpenPermission(Activity activity, int permission) {
        ActivityResultNotifier.getInstance().requestPermission(activity,
                PERMISSION_REQUEST_CODE, true);
        return null;
    }

    public static void handlePermissionResult(FragmentActivity activity, Integer permission) {
    }

}
