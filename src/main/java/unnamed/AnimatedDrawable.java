/*
 * Wraps a Drawable with translation, rotation, scale and alpha state that draw applies to a
 * canvas, and builds ValueAnimators whose update listeners write those same fields. Callers build
 * animators with the create methods, add them to the internal AnimatorSet through play,
 * playTogether or playSequentially, and then call start or startWithListener. The animators only
 * change fields, so draw must be called on every frame for progress to appear. release cancels and
 * drops the set, and resetAnimator replaces it with a new one. The running flag is only read and
 * written through its accessors.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class AnimatedDrawable {
    /**
     * Public and set to null by release; draw, getWidth and getHeight check for null before using
     * it.
     */
    public Drawable drawable;
    public float translationX;
    public float translationY;
    private float rotation;
    /**
     * With scale 1 and alpha 255, draw renders at natural size and fully opaque until a setter or
     * animator changes them.
     */
    private float scale = 1.0f;
    private int alpha = 255;
    /**
     * Holds every animator added through play, playTogether or playSequentially; it is null after
     * release until resetAnimator creates a new one.
     */
    private AnimatorSet animatorSet;
    private boolean running = false;

    public AnimatedDrawable(Context context, Drawable drawable) {
        // Bounds start at the origin with the intrinsic size, so placement on the canvas comes
        // only from the translate in draw.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.drawable = drawable;
        this.animatorSet = new AnimatorSet();
    }

    /**
     * 创建通过资源id获取图片资源
     */
    public AnimatedDrawable(Context context, int resId) {
        // loadDrawable sets the same intrinsic bounds, so both constructors leave the drawable in
        // the same state.
        this.drawable = loadDrawable(context, resId);
        this.animatorSet = new AnimatorSet();
    }

    public static Drawable loadDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 设置缩放比例
     */
    public void setScale(float scale) {
        // draw scales about the drawable's centre, so a value of 2 doubles the size without moving
        // the centre.
        this.scale = scale;
    }

    /**
     * 置开始播放动画
     */
    public void start() {
        // After release the set is null and this call does nothing.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }


    /**
     * 置开始播放动画，并监听动画的结束状态
     */
    public void startWithListener(AnimatorListenerAdapter adapter) {
        if (animatorSet != null) {
            // The adapter is added on every call, so calling this repeatedly with one adapter
            // registers it several times until removeListener or resetAnimator runs.
            animatorSet.addListener(adapter);
            animatorSet.start();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this, start, startWithListener and removeListener do nothing, while play,
        // playTogether and playSequentially dereference the null set; resetAnimator restores a
        // usable set.
        animatorSet.cancel();
        animatorSet = null;
        drawable = null;
    }

    /**       * 重置动画       */
    public void resetAnimator() {
        if (animatorSet != null) {
            // Listeners are removed before cancel so that old listeners get no cancel or end
            // callbacks from this reset.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        // A new set drops all earlier play calls, and this line also runs after release, which
        // makes the object animatable again.
        animatorSet = new AnimatorSet();
    }


    public void draw(Canvas canvas) {
        if (drawable != null) {
            // save and restore keep these transforms from affecting whatever else is drawn on the
            // same canvas.
            canvas.save();
            // Translation comes first, so the rotate and scale pivots below are in translated
            // coordinates: a 100x60 drawable at (10, 20) pivots at local (50, 30), which is canvas
            // (60, 50).
            canvas.translate(translationX, translationY);
            // The pivot uses integer division, so a width of 101 gives a pivot x of 50.
            canvas.rotate(rotation, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            canvas.scale(scale, scale, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            // Alpha is pushed into the drawable on each draw so that values written by the alpha
            // animator show on the next frame.
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public Drawable getDrawable2() {
        return drawable;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }


    public float getHeight() {
        // Returns 0 after release instead of touching the null drawable.
        if (drawable == null)
            return 0;
        return drawable.getIntrinsicHeight();
    }

    public float getWidth() {
        if (drawable == null)
            return 0;
        return drawable.getIntrinsicWidth();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTranslation(float translationX, float translationY) {
        this.translationX = translationX;
        this.translationY = translationY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }


    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * 创建透明值动画
     *
     * @param fromAlpha 透明度初始值
     * @param toAlpha   透明度结束值
     * @param duration  动画播放时长
     */
    public ValueAnimator createAlphaAnimator(final float fromAlpha, final float toAlpha, int duration) {
        // The animator runs 0 to 1 and the listener maps that range onto the alpha values; from 0
        // to 255 at progress 0.5 gives (int) 127.5, which is 127.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                alpha = (int) (fromAlpha + (toAlpha - fromAlpha) * value);
            }
        });
        valueAnimator.setDuration(duration);
        // A repeat count of 0 plays the animation once.
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }


    /**
     * 创建旋转动画
     *
     * @param fromDegree 起始旋转值
     * @param toDegree   最终旋转值
     * @param duration   播放时长
     */
    public ValueAnimator createRotationAnimator(final int fromDegree, final int toDegree, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Linear mapping from progress to degrees: from 0 to 90 at progress 0.25 gives
                // 22.5.
                rotation = fromDegree + (toDegree - fromDegree) * value;
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }


    /**
     * 自旋
     */
    public ValueAnimator createSpinAnimator(int duration) {
        // The value falls from 360 to 0, and because Canvas.rotate turns clockwise for positive
        // degrees, the drawable spins counterclockwise on screen.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(360f, 0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rotation = value;
            }
        });
        valueAnimator.setDuration(duration);
        // A repeat count of -1 repeats without end, so a set holding this animator does not end
        // until it is cancelled, and an end listener from startWithListener waits for that cancel.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    /**
     * 创建缩放动画
     *
     * @param fromScale 初始比例
     * @param toScale   最终比例
     * @param duration  播放时长
     */
    public ValueAnimator createScaleAnimator(final float fromScale, final float toScale, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // From 1 to 2 at progress 0.5 gives a scale of 1.5.
                scale = fromScale + (toScale - fromScale) * value;
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }


    /**
     * 创建平移动画
     *
     * @param fromX    起始X坐标
     * @param toX      目标X坐标
     * @param fromY    起始Y坐标
     * @param toY      目标Y坐标
     * @param duration 平移时长
     */
    public ValueAnimator createTranslationAnimator(final float fromX, final float toX, final float fromY, final float toY, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Both axes share one progress value: from (0, 0) to (100, 50) at progress 0.2
                // gives (20, 10).
                translationX = fromX + (toX - fromX) * value;
                translationY = fromY + (toY - fromY) * value;
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    public void play(Animator animator) {
        // The Builder that AnimatorSet.play returns is discarded, so this only adds the animator
        // with no ordering against others.
        animatorSet.play(animator);
    }

    public void playTogether(Animator... animators) {
        // All given animators start together when the set starts.
        animatorSet.playTogether(animators);
    }

    public void removeListener(AnimatorListenerAdapter adapter) {
        if (animatorSet != null) {
            animatorSet.removeListener(adapter);
        }
    }

    public void playSequentially(Animator... animators) {
        // Each animator starts when the previous one ends, so an endless spin placed before others
        // keeps the later ones from ever starting.
        animatorSet.playSequentially(animators);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
