/*
 * Shows a Lottie gesture animation inside a Toast and replays it each time the animation ends, up
 * to five plays per instance. init inflates the view, creates the toast and hooks the
 * end-of-animation listener that drives the loop, so it must run before enable. shouldShow is
 * static, so disable or hide on one instance stops the looping of every instance.
 */
package unnamed;

import android.animation.Animator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.sceneadsdk.utils.PxUtils;

/**
 * 以Toast形式循环播放手势动画的辅助类
 */
public class ToastGestureHelper {
    /**
     * Shared by all instances and read in onAnimationEnd to decide whether to replay.
     */
    private static boolean shouldShow = true;

    public static boolean isShouldShow() {
        return shouldShow;
    }

    private View gestureView;
    private LottieAnimationView animationView;
    private Toast toast;
    /**
     * Never reset, so after five plays enable only stops the animation.
     */
    private int playCount = 0;

    // 初始化视图并添加播放完成事件监听
    public void init() {
        gestureView = LayoutInflater.from(CleanerApplication.get()).inflate(R.layout.layout_wallpaper_gesture, null);
        animationView = gestureView.findViewById(R.id.wallpaper_layout_gesture);
        toast = new Toast(CleanerApplication.get());

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Each finished play starts the next one while the flag is set; this is the whole
                // replay loop.
                boolean shouldShow = isShouldShow();
                if (shouldShow) {
                    playGesture();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Also removes the animator listeners, so a later enable plays once without looping; the toast
     * is recreated on demand.
     */
    public void disable() {
        shouldShow = false;

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        stopAnimation();
    }

    /**
     * Keeps the toast and the listener, so enable can resume the loop.
     */
    public void hide() {
        shouldShow = false;
        if (toast != null && animationView != null) {
            toast.cancel();
        }
    }

    public void enable() {
        shouldShow = true;
        playGesture();
    }

    private void playGesture() {
        // 最多播放5次，超过后停止动画
        if (playCount >= 5 || gestureView == null || animationView == null) {
            stopAnimation();
            return;
        }
        playCount++;

        // Cancelling first makes each play start from the beginning.
        animationView.cancelAnimation();
        animationView.playAnimation();
        if (toast == null) {
            // 创建Toast视图
            toast = new Toast(CleanerApplication.get());
        }
        toast.setView(gestureView);
        // Anchors the toast at the bottom, shifted 15dp horizontally.
        toast.setGravity(Gravity.BOTTOM, PxUtils.dip2px(15f), 0);
        toast.show();

    }

    /**
     * Removing the listeners ends the replay loop for good unless init runs again.
     */
    private void stopAnimation() {
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.cancelAnimation();
            // 移除监听器
            animationView.removeAllAnimatorListeners();
        }
    }

}
