/*
 * Drives a one-tap cleaning widget through an idle state with animations, a short shrink into
 * cleaning, and a result view. updateJunkState checks JunkCleanManager's recent scan info and,
 * when it changes, either shows the result state or restarts the idle cycle: spinner and ring
 * rotations, a 3-second count-up to a randomly chosen size, and a background loop posting random
 * status text to uiHandler. When the count-up ends, startCleaning sets cleaning, which stops that
 * loop and changes the button style. The button opens the junk-clean screen only once cleaned is
 * true.
 */
package com.lorvaria.cleaner.module.home.index.style4.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import unnamed.AppRouter;
import unnamed.BitmapSaver;
import unnamed.AnalyticsTracker;
import unnamed.FontHelper;
import unnamed.JunkCleanManager;
import unnamed.StringDecoder;

public class HomeOnekeyCleanView extends FrameLayout {

    private boolean cleaned; //是否完成了清理
    private boolean cleaning;//清理中
    private boolean hasJunk;//是否有垃圾
    private TextView btnClean;
    private TextView statusText; //清理状态
    private TextView sizeNumberText;//数字
    private TextView sizeUnitText;//单位

    private View idleView;
    private ImageView resultView;
    private ImageView spinnerView;
    private ImageView ringView;
    private ImageView iconView;

    /**
     * Used as Message.what codes; as final ints with constant initializers they are constant
     * variables, which lets them serve as case labels in uiHandler.
     */
    private final int startIndex = 1;
    private final int endIndex = 2;

    /**
     * Target scale for the spinner shrink in startCleaning, and the factor getOneKeyCleanPosition
     * applies to the icon width.
     */
    private final float scaleFactor = 0.9f;
    /**
     * Set to true when getOneKeyCleanPosition is called before the icon has a width.
     */
    private boolean positionPending;

    public HomeOnekeyCleanView(@NonNull Context context) {

        super(context);
    }

    public HomeOnekeyCleanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeOnekeyCleanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setBtnClean(TextView view) {
        this.btnClean = view;
        FontHelper.applyTitleFont(btnClean);

        updateButtonStyle();

        // Clicks do nothing until cleaned is true, which happens after the shrink animation ends
        // or when showCleanedState runs.
        this.btnClean.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (cleaned) {
                    openJunkClean();
                    return;
                }
            }
        });
    }

    private boolean hasTrashItems() {
        Context context = getContext().getApplicationContext();
        // Junk counts as present whenever the recent scan info is non-empty.
        return !JunkCleanManager.getInstance(context).getRecentScanInfo().isEmpty();
    }

    private void showCleanedState() {
        cleaned = true;
        resultView.setVisibility(VISIBLE);
        idleView.setVisibility(INVISIBLE);
        spinnerView.setVisibility(INVISIBLE);
        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg_recently);
        updateButtonStyle();
    }

    private void resetToIdle() {
        cleaned = false;
        cleaning = false;

        idleView.setVisibility(VISIBLE);
        resultView.setVisibility(INVISIBLE);
        // Each idle cycle starts a fresh countdown and a fresh flicker thread; the countdown's end
        // calls startCleaning, which ends the flicker loop.
        rotateSpinner();
        rotateRing();
        startSizeCountdown();
        startTextFlicker();
        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg_recently);
    }

    /*********************垃圾清理逻辑 start ************************/

    /**
     * 指针点转
     */
    private void rotateSpinner() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, -360,
                RotateAnimation.RELATIVE_TO_SELF, .5f,
                RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        // repeatCount 1 plays the 1500 ms turn twice, 3000 ms in total, the same span as the
        // count-up in startSizeCountdown.
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);
        spinnerView.setAnimation(rotateAnimation);
    }

    /**
     * 开启清理动画效果
     */
    private void startCleaning() {
        cleaning = true;
        statusText.setText(StringDecoder.decode(""));

        spinnerView.clearAnimation();

        // Each animator targets a float property named by a decoded string; the icon and ring go
        // from 1 to 0 while the spinner's two properties go from 1 to scaleFactor.
        ObjectAnimator iconOca = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(""), 1, 0);
        ObjectAnimator ringOca = ObjectAnimator.ofFloat(ringView, StringDecoder.decode(""), 1, 0);

        ObjectAnimator scanXOca = ObjectAnimator.ofFloat(spinnerView, StringDecoder.decode(""), 1, scaleFactor);
        ObjectAnimator scanYOca = ObjectAnimator.ofFloat(spinnerView, StringDecoder.decode(""), 1, scaleFactor);

        setBackgroundResource(R.drawable.home_style2_onekey_clean_bg);
        updateButtonStyle();

        AnimatorSet as = new AnimatorSet();
        as.play(iconOca)
                .with(ringOca)
                .with(scanXOca)
                .with(scanYOca);
        as.setInterpolator(new AccelerateInterpolator());

        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only here does a cleaning run set cleaned, which unlocks the button's click;
                // cleaning is left true until resetToIdle.
                cleaned = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        as.setDuration(200);
        as.start();
    }

    /**
     * 释放的存储单位
     */
    private void startSizeCountdown() {
        // nextInt(1024) yields 0 to 1023, so the size is 1126 to 2149 MiB in bytes; for example, 0
        // gives 1126 * 1,048,576 = 1,180,696,576 bytes, kept in long by the 1024L operands.
        long unitStorage = (new Random().nextInt(1024) + 1126) * 1024L * 1024L;
        long max = unitStorage;

        //生成0-1之间的进度
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Each frame shows a proportional share of max: at progress 0.5 with max
                // 1,180,696,576 the value is 590,348,288, which formatSize splits into number and
                // unit strings at indices 0 and 1.
                long value = (long) (max * progress);
                String[] strs = BitmapSaver.formatSize(value, 1);
                sizeNumberText.setText(strs[0]);
                sizeUnitText.setText(strs[1]);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startCleaning();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(3000);
        valueAnimator.start();

        //记录一键清理的内存数
        CommonSettingConfig.getInstance().setOneKeyCleanSize(BitmapSaver.formatSize(max, 1));
    }

    /**
     * 光圈转动
     */
    private void rotateRing() {
        // The int literal selects ImageView.setAlpha(int), whose range is 0 to 255, so both views
        // are reset to full opacity and made visible before the clockwise turn.
        ringView.setAlpha(255);
        ringView.setVisibility(VISIBLE);

        iconView.setAlpha(255);
        iconView.setVisibility(VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, .5f,
                RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);

        ringView.setAnimation(rotateAnimation);
    }

    /**
     * 状态文字闪烁
     */
    private void startTextFlicker() {
        // Each call creates a new single-thread executor; its loop posts a message every 100 ms
        // until cleaning becomes true.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (!cleaning) {
                    // Math.random() * 3 + 2 lies in [2, 5), so pos is 2, 3 or 4.
                    int pos = (int) (Math.random() * 3 + 2);
                    //A-F 0-9 8-4-4-4-12
                    String uuidStr = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");

                    // Keeps about (pos - 1)/pos of the string using integer division: for a length
                    // of 32 and pos 3, 32 / 3 = 10, times 2 gives 20 characters.
                    String auth = uuidStr.substring(0, uuidStr.length() / pos * (pos - 1));
                    // Text is updated through uiHandler because this loop runs on the executor
                    // thread, not on the thread whose Looper the handler uses.
                    if (uiHandler != null) {
                        Message msg = uiHandler.obtainMessage();
                        msg.what = startIndex;
                        msg.obj = auth;
                        uiHandler.sendMessage(msg);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更新清理按钮的样式
     */
    private void updateButtonStyle() {
        // Guard for calls that arrive before setBtnClean has supplied the button.
        if (btnClean == null) {
            return;
        }

        //优先“发现垃圾”
        if (hasJunk) {
            btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_blue);
            btnClean.setText(StringDecoder.decode(""));
            btnClean.setTextColor(Color.WHITE);
        } else {
            if (cleaning) {
                btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_red);
                btnClean.setText(StringDecoder.decode(""));
                btnClean.setTextColor(Color.WHITE);
            } else {
                btnClean.setBackgroundResource(R.drawable.home_style2_onekey_clean_btn_scaning);
                btnClean.setText(StringDecoder.decode(""));
                btnClean.setTextColor(0xffb7c8d5);
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor during field initialization, so it handles
     * messages on the Looper of the thread that constructs the view. startIndex messages update
     * the status text unless cleaning has begun; endIndex restarts the idle cycle.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case startIndex:
                    if (!cleaning) {
                        statusText.setText(StringDecoder.decode("") + msg.obj);
                    }
                    break;
                case endIndex:
                    resetToIdle();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public int[] getOneKeyCleanPosition() {
        // A zero width means the icon has not been laid out yet; callers get null and must ask
        // again later.
        if (iconView.getWidth() == 0) {
            positionPending = true;
            return null;
        }
        int[] position = new int[2];

        iconView.getLocationInWindow(position);
        // Result layout: [0] center x, [1] center y, [2] width, [3] height, with the height also
        // taken from the icon width. Example: icon at (40, 200) with width 100 gives center (90,
        // 250) when idle; when cleaning it uses width 90 and gives (85, 245). Both report a size
        // of 90 x 90.
        int[] widthHeight = new int[4];
        int width = (int) ((float) iconView.getWidth() * scaleFactor);
        if (cleaning) {
            widthHeight[0] = position[0] + width / 2;
            widthHeight[1] = position[1] + width / 2;
        } else {
            widthHeight[0] = position[0] + iconView.getWidth() / 2;
            widthHeight[1] = position[1] + iconView.getWidth() / 2;
        }

        widthHeight[2] = width;
        widthHeight[3] = width;
        return widthHeight;
    }

    public void updateJunkState() {
        boolean hasJunk = hasTrashItems();
        // Only a change in the junk flag triggers UI work, so repeated calls with the same scan
        // result do not restart the animations.
        if (hasJunk == this.hasJunk) {
            return;
        }

        this.hasJunk = hasJunk;
        if (hasJunk) {
            showCleanedState();
        } else {
            resultView.setVisibility(INVISIBLE);
            // Undoes the spinner shrink from startCleaning before the idle cycle begins.
            spinnerView.setScaleX(1.0f);
            spinnerView.setScaleY(1.0f);
            resetToIdle();
        }
    }

    /**
     * 具体垃圾清理页面
     */
    public void openJunkClean() {
        // From API 21 the activity is started directly with two boolean extras; older devices go
        // through AppRouter with the application context and an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getContext(), NewJunkCleanActivity.class);
            intent.putExtra(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), true);
            getContext().startActivity(intent);
        } else {
            Context context = getContext();
            AppRouter.launchNewJunkClean(context.getApplicationContext(), "");
        }
        AnalyticsTracker.trackClick(StringDecoder.decode(""));
        AnalyticsTracker.trackPage(StringDecoder.decode(""));
        AnalyticsTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
