/*
 * Shows a small notification-like popup window at the top of the screen, driven by the notifyID
 * and styleID intent extras. startActivity packs those extras plus an optional size text "gb".
 * onCreate picks the layout from styleID, then initView fills title, description and icon and
 * installs the swipe view, config sizes the window, and initClick wires the buttons. Tapping the
 * card routes to a feature screen. Exit or swipe cancels the posted notification. A main-thread
 * timer closes the popup after 15 seconds if nothing else has. Every close path runs through the
 * overridden finish for a fade transition.
 */
package com.galbelix.notification.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.utils.LogUtils;
import com.galbelix.notification.R;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.view.UnderUpSlideView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EventTracker3;
import unnamed.NotificationHelper2;
import unnamed.RouterManager;

/**
 * 清理通知Activity
 *
 */
public class NotificationCheckActivity extends AppCompatActivity {

    /**
     * Both keep -1 until onCreate copies the matching intent extras. A missing notifyID stays -1,
     * which cancelNotify treats as nothing to cancel.
     */
    public int notifyID = -1;
    public int styleID = -1;

    /**
     * Created in initView and used by initClick, so initView must run first. initClick null-checks
     * it all the same.
     */
    private UnderUpSlideView underRightView;
    private void initView() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.topMargin = (int) getResources().getDimension(R.dimen.base_dp_5);
        container.setLayoutParams(lp);
        container.setBackgroundResource(R.drawable.bg_white_cornor_8);


        // The swipe view goes in at index 0 of the content frame, so it sits beneath the inflated
        // layout. The card container is handed to it as the view to move, and its exit callback
        // closes the popup through dismiss.
        ViewGroup decorView = findViewById(android.R.id.content);
        underRightView = new UnderUpSlideView(this);
        decorView.addView(underRightView, 0);
        underRightView.addExitListener(() -> {
            dismiss();
        });
        underRightView.setMoveView(container);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvClean = findViewById(R.id.tv_clean);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        // The launcher without a size passes null, so gb becomes "" here and the styled
        // descriptions below still build from a string.
        String gb = getIntent().getStringExtra("gb");

        if(gb == null){
            gb = "";
        }

        // Only title, button text, description and icon change per style. Styles 201 and 400
        // select a layout in onCreate but match no case here, so their views keep the layout's own
        // content.
        switch (styleID) {
            case 10:
                tvTitle.setText("手机加速");
                tvClean.setText("立即加速");
                tvDesc.setText("多个应用正在后台悄悄拖慢运行速度");
                ivIcon.setImageResource(R.drawable.notification_auto_boost);
                break;
            case 100:
                tvTitle.setText("手机加速");
                tvClean.setText("立即加速");
                tvDesc.setText("检测到某些应用程序会自动启动");
                ivIcon.setImageResource(R.drawable.notification_icon_boost);
                break;
            case 200:
                tvTitle.setText("电池优化");
                tvClean.setText("一键省电");
                tvDesc.setText("一些功能会降低充电速度，一键点击提升充电效率");
                ivIcon.setImageResource(R.drawable.notification_icon_battery);
                break;
            case 20:
                tvTitle.setText("电池优化");
                tvClean.setText("一键省电");
                tvDesc.setText("哪些功能正在悄悄消耗您的电量？");
                ivIcon.setImageResource(R.drawable.notification_auto_battery);
                break;

            case 30:
                tvTitle.setText("垃圾清理");
                tvClean.setText("一键清理");
                ivIcon.setImageResource(R.drawable.notification_auto_clean);
                tvDesc.setText("扫描到文件垃圾，快来清理一下，节省更多存储空间");
                // SpanUtils applies each setForegroundColor to the segment appended just before
                // it. With gb "1.2GB", the text reads "已找到1.2GB的文件垃圾…" with only "1.2GB" in red.
                // This replaces the plain text set on the previous line.
                tvDesc.setText(SpanUtils.with(null)
                        .append("已找到")
                        .setForegroundColor(Color.parseColor("#0A1733"))
                        .append(gb)
                        .setForegroundColor(Color.parseColor("#FF3437"))
                        .append("的文件垃圾，快来清理一下，节省更多存储空间")
                        .setForegroundColor(Color.parseColor("#0A1733"))
                        .create());
                break;
            case 300:
                tvTitle.setText("垃圾清理");
                tvClean.setText("立即清理");
                ivIcon.setImageResource(R.drawable.notification_icon_clean);
                tvDesc.setText("已成功卸载，发现缓存垃圾，请清理以释放更多空间");
                // Same three-segment build as style 30, with the size in red between the uninstall
                // wording and the cleanup prompt.
                tvDesc.setText(SpanUtils.with(null)
                        .append("已成功卸载，发现")
                        .setForegroundColor(Color.parseColor("#0A1733"))
                        .append(gb)
                        .setForegroundColor(Color.parseColor("#FF3437"))
                        .append("剩余垃圾，请清理以释放更多空间")
                        .setForegroundColor(Color.parseColor("#0A1733"))
                        .create());
                break;
            case 40:
                tvTitle.setText("CPU降温");
                tvClean.setText("立即降温");
                tvDesc.setText("CPU温度过高，立即降温保护手机引擎");
                ivIcon.setImageResource(R.drawable.notification_auto_cooler);
                break;

            default:
                break;
        }
    }

    /**
     * Cancels the posted notification, closes the popup, records the "取消" event, and only then
     * reports the click to the analytics SDK.
     */
    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        cancelNotify();
        finish();
        EventTracker3.trackEvent( null,"取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only positive ids are cancelled, so the -1 default and 0 both skip the cancel call and its
     * log line.
     */
    private void cancelNotify(){
        if(notifyID>0){
            NotificationCleanReceiver.cancelNotification(this,notifyID);
            LogUtils.log("applog-notification","取消通知 id="+notifyID);
        }

    }

    /**
     * Anchors the window to the top and sizes it to the screen width minus 16dp, with wrap-content
     * height. FLAG_NOT_TOUCH_MODAL lets touches outside the card reach the windows behind it
     * instead of being eaten by the popup.
     */
    private void config() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.width = ScreenUtils.getScreenWidth();
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.base_dp_16)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(wlp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }


    /**
     * The swipe-exit path. It cancels the notification like the exit button but records no event.
     */
    private void dismiss() {
        cancelNotify();
        finish();
    }

    private void initClick() {
        // The exit button may be absent from a layout, so it is wired only when found.
        TextView tvExit = findViewById(R.id.tv_exit);
        if (tvExit != null) {
            tvExit.setOnClickListener(v -> {
                onCancelClicked(v);
            });
        }
        if (underRightView != null) {
            // This plain click listener only reports to analytics. The actual tap handling comes
            // through the swipe view's own ClickListener below.
            underRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Maps the style to its feature screen, where "x0" and "x00" styles share a
            // destination. Each route passes "通知消息" as the source, isAuto true and the notifyID,
            // so the target screen gets the id. The notification is not cancelled here. finish
            // runs after the switch for any style, including ones with no route.
            underRightView.addClickListener(new UnderUpSlideView.ClickListener() {
                @Override
                public void onClick() {
                    switch (styleID) {
                        case 10:
                        case 100:
                            RouterManager.getInstance()
                                    .build("/boost/BoostActivity")
                                    .withString("from", "通知消息")
                                    .withBoolean("isAuto", true)
                                    .withInt("notifyID", notifyID)
                                    .navigation();
                            EventTracker3.trackEvent( null,"立即加速");
                            break;

                        case 20:
                        case 200:
                        case 201:
                            RouterManager.getInstance()
                                    .build("/boost/PowerSaveActivity")
                                    .withString("from", "通知消息")
                                    .withBoolean("isAuto", true)
                                    .withInt("notifyID", notifyID)
                                    .navigation();
                            EventTracker3.trackEvent( null,"一键省电");
                            break;

                        case 30:
                        case 300:
                            RouterManager.getInstance()
                                    .build("/boost/JunkCleanActivity")
                                    .withString("from", "通知消息")
                                    .withInt("notifyID", notifyID)
                                    .withBoolean("isAuto", true)
                                    .navigation();
                            EventTracker3.trackEvent( null,"立即清理");
                            break;


                        case 40:
                        case 400:
                            RouterManager.getInstance()
                                    .build("/boost/CPUCoolerActivity")
                                    .withString("from", "通知消息")
                                    .withInt("notifyID", notifyID)
                                    .withBoolean("isAuto", true)
                                    .navigation();
                            EventTracker3.trackEvent( null,"手机降温");
                            break;
                    }
                    finish();
                }
            });
        }

    }

    /**
     * Every close path, whether cancel, swipe, card tap or timeout, runs through here, so each one
     * gets the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setContentView because the layout choice depends on styleID.
        notifyID = getIntent().getIntExtra("notifyID",-1);
        styleID = getIntent().getIntExtra("styleID",-1);
        int layoutId = 0;
        // Two-digit styles 10–40 use the auto layout, and the hundreds 100–400 plus 201 use the
        // scene layout.
        switch (styleID) {
            case 10:
            case 20:
            case 30:
            case 40:
                layoutId = R.layout.notification_auto;
                break;

            case 100:
            case 200:
            case 201:
            case 300:
            case 400:
                layoutId = R.layout.notification_scene;
                break;
        }

        // The order matters. initView needs the inflated views, config adjusts the window once
        // content is set, and initClick needs underRightView from initView.
        setContentView(layoutId);
        initView();
        config();
        initClick();
        // 15 * 1000 ms, so the popup closes itself 15 seconds after creation unless closed first.
        handler.postDelayed(exitRunnable, 15 * 1000);

    }

    /**
     * Bound to the main looper so the timeout runs on the UI thread, where finish must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the call when the popup has already been closed by the user or is being torn
            // down.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            LogUtils.log("applog-notification","5s自动关闭桌面消息");
            finish();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout keeps the handler from running it, and from holding this
        // activity, after destroy.
        if (handler != null && exitRunnable != null) {
            handler.removeCallbacks(exitRunnable);
        }
    }

    public static void startActivity(Context context, int id, int styleID) {
        startActivity(context,id,styleID,null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as a receiver
     * or service. Each launch records a "push弹出" event before handing the intent to
     * NotificationHelper2.
     */
    public static void startActivity(Context context, int id, int styleID, String gb) {
        Intent intent = new Intent(context, NotificationCheckActivity.class);
        intent.putExtra("notifyID",id);
        intent.putExtra("styleID",styleID);
        intent.putExtra("gb",gb);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventTracker3.trackEvent( "push弹出", null);
        NotificationHelper2.startActivity(context, intent);
    }
}
