/*
 * Drives the home screen's title bar. As content scrolls, it fades in a background and enlarges
 * the app-name image. It also manages a permission button that shakes at intervals, and a tip next
 * to that button. onFinishInflate must run first, because it finds every child view that the other
 * methods use. A Handler on the creating thread runs two message chains: MSG_HIDE_TIP hides the
 * tip TIP_DELAY_MS after it appears, and MSG_SHAKE replays the shake and reposts itself until it
 * is removed. Whether the tip shows depends on whether all permissions are granted and whether the
 * stored tip time falls on today.
 */
package com.lorvaria.cleaner.module.home.index.style4.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean;

import java.util.List;

import unnamed.DateUtils;
import unnamed.ActionBarUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppRouter;
import unnamed.FeatureStatusMap;
import unnamed.PermissionListProvider;
import unnamed.LottieImageLoader;
import unnamed.StringDecoder;
import unnamed.CleanPrefs;
import unnamed.JumpRouter;

public class HomeTitleBarView extends RelativeLayout {

    /**
     * What handler does on this code; MSG_SHAKE is also checked with hasMessages so that a second
     * repeating chain is never queued.
     */
    private final int MSG_HIDE_TIP = 1;

    private final int MSG_SHAKE = 2;

    /**
     *  晃动动画时长
     */
    private final int SHAKE_DURATION_MS = 600;

    /**
     * How long the tip stays visible before MSG_HIDE_TIP hides it again.
     */
    private final int TIP_DELAY_MS = 3000;

    /**
     * Scale the app-name image reaches once the bar is fully opaque; the image grows linearly from
     * 1.0 up to this value across the scroll range.
     */
    private float maxScale = 1.15f;
    private View bgView;
    private ImageView appNameIcon;
    private ImageView welfareButton;
    private LinearLayout permissionLayout;
    private View permissionButton;
    private View permissionTipView;
    private HomeHeaderIconBean welfareBean;
    private ObjectAnimator shakeAnimator;

    /**
     * 状态栏高度
     */
    private int statusBarHeight;

    /**
     * Set by the first onSizeChanged so that the status bar height is added to the layout height
     * only once.
     */
    private boolean heightAdjusted;
    /**
     * Scroll range over which the bar fades in. The minimum starts at the status bar height. The
     * maximum is 1.5 times the view height and stays 0 until the first onSizeChanged.
     */
    private int minScrollOffset;
    private int maxScrollOffset;
    private boolean tipForceHidden;
    /**
     * True when the stored last tip time is on the current day; refreshTipState sets it, and it
     * keeps the tip from being shown again that day.
     */
    private boolean tipShownToday;

    /**
     * Built with no Looper argument, so it posts to the thread that constructs the view;
     * handleMessage runs there.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_TIP:
                    permissionTipView.setVisibility(INVISIBLE);
                    break;
                case MSG_SHAKE:
                    startShake();
                    // Reposts itself, so the shake repeats every SHAKE_DURATION_MS + 3000 = 3600
                    // ms (a 600 ms shake then a 3 s pause) until MSG_SHAKE is removed.
                    handler.sendEmptyMessageDelayed(MSG_SHAKE, SHAKE_DURATION_MS + 3000);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public HomeTitleBarView(Context context) {
        super(context);
        initStatusBarHeight(context);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatusBarHeight(context);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStatusBarHeight(context);
    }

    /**
     * Because minScrollOffset starts equal to the status bar height, the fade only begins after
     * the content scrolls past the status bar.
     */
    private void initStatusBarHeight(Context context) {
        statusBarHeight = ActionBarUtils.getStatusBarHeight(context);
        minScrollOffset = statusBarHeight;
    }

    /**
     * Requires onFinishInflate to have run. Hiding also cancels any pending auto-hide. Unhiding
     * shows the tip only while the permission button is visible and the tip has not been shown
     * today, then schedules its auto-hide.
     */
    public void setTipForceHidden(boolean hidden) {
        tipForceHidden = hidden;
        if (hidden) {
            permissionTipView.setVisibility(INVISIBLE);
            handler.removeMessages(MSG_HIDE_TIP);
        } else if (permissionButton.getVisibility() == VISIBLE && !tipShownToday) {
            permissionTipView.setVisibility(VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, TIP_DELAY_MS);
        }
    }

    /**
     * Does nothing while the permission button is not visible.
     */
    public void refreshIfPermissionVisible() {
        if (permissionButton.getVisibility() != VISIBLE) {
            return;
        }
        refreshTipState();
    }

    /**
     * First records whether the stored tip time is today. If every permission is granted, it hides
     * the button and the tip and stops the shake chain. Otherwise it shows the button, and shows
     * the tip for TIP_DELAY_MS unless the tip was already shown today.
     */
    private void refreshTipState() {
        tipShownToday = DateUtils.isSameDay(CleanPrefs.getInstance().getLastPermissionTipTime(), System.currentTimeMillis());
        if (PermissionListProvider.isAllPermissionsGranted()) {
            permissionButton.setVisibility(GONE);
            permissionButton.clearAnimation();
            // Stops the repeating shake; otherwise MSG_SHAKE would keep animating a button that is
            // gone.
            handler.removeMessages(MSG_SHAKE);
            permissionTipView.setVisibility(GONE);
        } else {
            permissionButton.setVisibility(VISIBLE);
            if (tipShownToday) {
                hideTip();
            } else {
                permissionTipView.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, TIP_DELAY_MS);
            }
        }
    }

    /**
     * Also drops any pending MSG_HIDE_TIP, so a stale delayed hide cannot cut short a tip that is
     * shown again later.
     */
    private void hideTip() {
        permissionTipView.setVisibility(INVISIBLE);
        handler.removeMessages(MSG_HIDE_TIP);
    }

    /**
     * 设置标题栏渐变
     *
     * @param scrollOffset 滚动高度
     */
    public void onScrollChanged(int scrollOffset) {

        // Above the range the bar is fully opaque, and this is the only state where it is
        // clickable. Before onSizeChanged, maxScrollOffset is 0, so any positive offset lands
        // here.
        if (scrollOffset > maxScrollOffset) {
            setClickable(true);
            bgView.setAlpha(1.0f);
            appNameIcon.setScaleX(maxScale);
            appNameIcon.setScaleY(maxScale);

        } else if (scrollOffset <= minScrollOffset) {
            // Not clickable while transparent or partly faded, so the bar itself does not consume
            // taps.
            setClickable(false);
            bgView.setAlpha(0f);
            appNameIcon.setScaleX(1.0f);
            appNameIcon.setScaleY(1.0f);

        } else {
            setClickable(false);
            // Linear interpolation inside the range. Example: min 60, max 150, offset 105 gives
            // ratio 45 / 90 = 0.5, so alpha is 0.5 and scale is 1 + 0.15 × 0.5 = 1.075. The
            // divisor cannot be zero here, because equal bounds send every offset to the other two
            // branches.
            float ratio = (scrollOffset - minScrollOffset) * 1.0f / (maxScrollOffset - minScrollOffset);
            bgView.setAlpha(ratio);
            float scale = 1 + (maxScale - 1) * (scrollOffset - minScrollOffset) / (maxScrollOffset - minScrollOffset);
            appNameIcon.setScaleX(scale);
            appNameIcon.setScaleY(scale);
        }
    }

    /**
     * 只在第一次时把状态栏高度加到布局高度上
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recomputed on every size change; for example, a height of 100 px makes the fade finish
        // at 150 px of scroll.
        maxScrollOffset = (int) (h * 1.5);

        if (!heightAdjusted) {
            // Adds the status bar height to the layout height. heightAdjusted stops it from being
            // added again on any later size change.
            getLayoutParams().height += statusBarHeight;
            heightAdjusted = true;

            // Posted, so the visibility change runs on a later turn of the message loop instead of
            // inside this size callback.
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                }
            });

        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        appNameIcon = findViewById(R.id.iv_appname);
        // Pivot at the left edge, so scaling keeps the image's left side fixed and enlarges it
        // toward the right.
        appNameIcon.setPivotX(0f);
        bgView = findViewById(R.id.view_bg);
        welfareButton = findViewById(R.id.btn_welfare);
        permissionLayout = findViewById(R.id.layout_permission);
        permissionButton = findViewById(R.id.btn_permission);
        permissionTipView = findViewById(R.id.btn_permission_tip);

        // The button and the tip share one action: log an event, open the permission screen with
        // the title-bar key, then hide the tip.
        permissionButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AppRouter.startPermissionWithExtra(v.getContext(), FeatureStatusMap.homeTitleBarKey);
                hideTip();
            }
        });
        permissionTipView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AppRouter.startPermissionWithExtra(v.getContext(), FeatureStatusMap.homeTitleBarKey);
                hideTip();
            }
        });

        welfareButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Ignores clicks until setWelfareData has supplied an item whose action is
                // non-empty.
                if (welfareBean != null && !TextUtils.isEmpty(welfareBean.getAction())) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    JumpRouter.jump(welfareBean.getAction(), v.getContext());
                }
            }
        });

        // Runs first because it sets the button's visibility, and that visibility decides whether
        // the shake chain starts below.
        refreshTipState();
        if (permissionButton.getVisibility() == VISIBLE) {
            startShake();
            handler.sendEmptyMessageDelayed(MSG_SHAKE, SHAKE_DURATION_MS + 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hasMessages prevents a second chain when one is already queued, for example the one
        // started in onFinishInflate; two chains would shake twice as often.
        if (permissionButton.getVisibility() == VISIBLE && !handler.hasMessages(MSG_SHAKE)) {
            handler.sendEmptyMessageDelayed(MSG_SHAKE, SHAKE_DURATION_MS + 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the shake chain while detached; onAttachedToWindow starts it again.
        handler.removeMessages(MSG_SHAKE);
    }

    /**
     * Only the first list item is used. A null or empty list, or an item with no image, loads
     * nothing into the welfare button and sets the permission group's right margin to zero.
     */
    public void setWelfareData(List<HomeHeaderIconBean> list) {
        if (list != null && list.size() > 0) {
            welfareBean = list.get(0);
            if (TextUtils.isEmpty(welfareBean.getImg())) {
                resetWelfareMargin();
            } else {
                LottieImageLoader.loadImage(getContext(), welfareButton, welfareBean.getImg().trim());
            }
        } else {
            resetWelfareMargin();
        }
    }

    private void resetWelfareMargin() {
        if(permissionLayout.getLayoutParams() == null){
            return;
        }
        ((RelativeLayout.LayoutParams) permissionLayout.getLayoutParams()).rightMargin = 0;
        permissionLayout.requestLayout();
    }

    /**
     *  启动晃动动画
     */
    private void startShake() {
        // Built once and reused; each later call restarts the same animator.
        if (shakeAnimator == null) {
            // Keyframes swing the property to +20 and -20 twice and end at 0, so the button
            // returns to rest after each shake.
            shakeAnimator = ObjectAnimator.ofFloat(permissionButton, StringDecoder.decode(""),
                    0f, 20f, 0f, -20f,
                    0f, 20f, 0f, -20f, 0f);

            shakeAnimator.setDuration(SHAKE_DURATION_MS);
        }
        shakeAnimator.start();
    }
}
