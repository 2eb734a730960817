/*
 * Shrinks a splash ad view into a small floating window near a corner and re-hosts it in a new
 * FrameLayout inside a target container. One shared instance holds the ad and the anchor view
 * recorded by attach(). startAnimation only runs once both are set; it hands the anchor to
 * animateToEdge, which animates the view inside removeFrom and moves it into the returned layout
 * when the animation ends. reset() drops the ad and anchor, and callers set and read the showing
 * flag.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

public class SplashClickEyeHelper {

    /**
     * edge picks the horizontal side: STATE_TOP places the window marginX from the left, and any
     * other value places it marginX from the right.
     */
    private static final int STATE_TOP = 0;
    private static final int STATE_BOTTOM = 1;
    private static final String TAG = StringDecoder.decode("");
    private int eyeWidth;
    private int eyeHeight;

    private int[] anchorLocation = new int[2];

    private int marginX;
    private int marginY;
    private int edge;
    private int duration;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static SplashClickEyeHelper instance;
    private boolean showing = false;
    private TTSplashAd splashAd;
    private View anchorView;
    private int anchorWidth;
    private int anchorHeight;

    /**
     * Static accessors that the animation listener uses to read the enclosing instance's fields.
     */
    public static int getDuration(SplashClickEyeHelper splashClickEyeHelper) {
        return splashClickEyeHelper.duration;
    }

    public static int getEyeWidth(SplashClickEyeHelper splashClickEyeHelper) {
        return splashClickEyeHelper.eyeWidth;
    }
    public static int getEyeHeight(SplashClickEyeHelper splashClickEyeHelper) {
        return splashClickEyeHelper.eyeHeight;
    }

    /**
     * splashAd is still null here, so the size comes from the screen-based fallback; the defaults
     * are right-side placement and a 300 ms animation.
     */
    private SplashClickEyeHelper() {
        computeEyeSize();
        marginX = PxUtils.dip2px(16f);
        marginY = PxUtils.dip2px(100f);
        edge = STATE_BOTTOM;
        duration = 300;
    }

    public static SplashClickEyeHelper getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeHelper.class) {
                if (instance == null) {
                    instance = new SplashClickEyeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the ad's click-eye size in dp when it provides one; otherwise the width is 30% of the
     * shorter screen side and the height is 16:9 of that. The height math is integer and truncates
     * before Math.round. For example, a 1080-px short side gives a width of 324 and a height of
     * 324*16/9 = 576, while a width of 325 gives 577, not 578.
     */
    private void computeEyeSize() {
        int shortSize = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            eyeWidth = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[0]);
            eyeHeight = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[1]);
            return;
        }
        eyeWidth = Math.round(shortSize * 0.3f);
        eyeHeight = Math.round(eyeWidth * 16 / 9);
    }

    public void reset() {
        splashAd = null;
        anchorView = null;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Records the ad and anchor and recomputes the eye size for this ad. The scale image view's
     * size is kept as a fallback for when removeFrom has not been laid out. anchorView must be
     * non-null.
     */
    public void attach(TTSplashAd ad, View anchorView, View scaleImageView) {
        splashAd = ad;
        this.anchorView = anchorView;
        anchorView.getLocationOnScreen(anchorLocation);
        anchorWidth = scaleImageView.getWidth();
        anchorHeight = scaleImageView.getHeight();
        computeEyeSize();
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public interface Callback2 {
        void onStart(int duration);
        void onEnd();
    }

    /**
     * Animates current from its own size down to the eye size, ending marginX and marginY in from
     * the chosen bottom corner of removeFrom, which is used without a null check. For example,
     * with a 1080x1920 removeFrom, a 324x576 eye and margins of 48 and 300 px, toX = 1080-48-324 =
     * 708 on the right side and toY = 1920-300-576 = 1044.
     */
    public ViewGroup animateToEdge(final View current, final ViewGroup removeFrom, final ViewGroup addTo, final Callback2 callback) {
        if (current == null || addTo == null) {
            return null;
        }
        final int[] location = new int[2];
        current.getLocationOnScreen(location);
        final Context context = addTo.getContext();
        final int currentWidth = current.getWidth();
        final int currentHeight = current.getHeight();
        int tempAddWidth = removeFrom.getWidth();
        int tempAddHeight = removeFrom.getHeight();
        // A width or height of 0 means removeFrom has not been measured, so the size recorded by
        // attach stands in.
        if (tempAddWidth == 0) {
            tempAddWidth = anchorWidth;
        }
        if (tempAddHeight == 0) {
            tempAddHeight = anchorHeight;
        }
        final float scaleX = eyeWidth / (float) currentWidth;
        final float scaleY = eyeHeight / (float) currentHeight;
        final float toX = edge == STATE_TOP ? marginX : tempAddWidth - marginX - eyeWidth;
        final float toY = tempAddHeight - marginY - eyeHeight;

        // current is moved into removeFrom at its own size so the animation plays there. Pivots of
        // 0 make the scale shrink toward the top-left corner, so x and y set the window's
        // top-left.
        TTSplashUtil.removeFromParent(current);
        removeFrom.addView(current, new FrameLayout.LayoutParams(currentWidth, currentHeight));
        final FrameLayout eyeLayout = new FrameLayout(context);
        current.setPivotX(0);
        current.setPivotY(0);
        // An OvershootInterpolator with tension 0 gives a cubic ease-out with no overshoot.
        current.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(toX)
                .y(toY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callback != null) {
                            callback.onStart(SplashClickEyeHelper.getDuration(SplashClickEyeHelper.this));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the animation, the transforms are cleared and current fills
                        // eyeLayout, which is added to addTo at eye size. The translation shifts
                        // toX and toY by current's screen position taken before the move, minus
                        // addTo's screen position, to express the end point in addTo's
                        // coordinates.
                        TTSplashUtil.removeFromParent(current);
                        current.setScaleX(1);
                        current.setScaleY(1);
                        current.setX(0);
                        current.setY(0);
                        int[] tempAddLocation = new int[2];
                        addTo.getLocationOnScreen(tempAddLocation);
                        float eyeX = toX - tempAddLocation[0] + location[0];
                        float eyeY = toY - tempAddLocation[1] + location[1];
                        eyeLayout.addView(current, -1, -1);
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(SplashClickEyeHelper.getEyeWidth(SplashClickEyeHelper.this), SplashClickEyeHelper.getEyeHeight(SplashClickEyeHelper.this));
                        addTo.addView(eyeLayout, frameParams);
                        eyeLayout.setTranslationX(eyeX);
                        eyeLayout.setTranslationY(eyeY);
                        if (callback != null) {
                            callback.onEnd();
                        }
                    }

                    // Nothing happens on cancel, so callback.onEnd is not called in that case.
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        // Returned at once; it stays empty and unattached until the animation ends.
        return eyeLayout;
    }

    /**
     * Returns null and does nothing when either container is null or when attach has not set both
     * an ad and an anchor.
     */
    public ViewGroup startAnimation(ViewGroup removeFrom, final ViewGroup addTo, final Callback2 callback) {
        if (removeFrom == null || addTo == null || splashAd == null || anchorView == null) {
            return null;
        }
        return animateToEdge(anchorView, removeFrom, addTo, callback);
    }

}
