/*
 * Abstract animator API for a View whose property methods each return the animator, allowing
 * chained calls. getInstance is the entry point: it picks one of three implementations by the
 * device's API level and keeps one per view in a weak-keyed map, so repeat calls for a view return
 * the same animator and the entry disappears once the view is collected.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class ViewPropertyAnimatorCompat {

    /**
     * Starts at capacity 0 and grows as views are added.
     */
    private static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorCache = new WeakHashMap<View, ViewPropertyAnimatorCompat>(
            0);

    /**
     * @return the animator for the given view, created and cached on first use.
     */
    public static ViewPropertyAnimatorCompat getInstance(View view) {

        ViewPropertyAnimatorCompat animator = animatorCache.get(view);

        if (animator == null) {
            // Build.VERSION.SDK holds the API level as a string, so it is parsed to an int before
            // comparing.
            int version = Integer.valueOf(Build.VERSION.SDK);
            // Highest match wins: API 14 and up gets the V14 class, 11 to 13 the V11 class,
            // anything lower the base class; a device at API 13 therefore gets
            // ViewPropertyAnimatorV11.
            if (version >= 14 /* Build.VERSION_CODES.ICE_CREAM_SANDWICH*/) {
                animator = new ViewPropertyAnimatorV14(view);
            } else if (version >= 11/* Build.VERSION_CODES.HONEYCOMB*/) {
                animator = new ViewPropertyAnimatorV11(view);
            } else {
                animator = new ViewPropertyAnimatorBase(view);
            }
            // Cached under the view so later calls for the same view return this instance instead
            // of building another.
            animatorCache.put(view, animator);
        }

        return animator;
    }

    public abstract ViewPropertyAnimatorCompat alpha(float value);

    public abstract ViewPropertyAnimatorCompat alphaBy(float value);

    public abstract void cancel();

    public abstract long getDuration();

    public abstract long getStartDelay();

    public abstract ViewPropertyAnimatorCompat rotation(float value);

    public abstract ViewPropertyAnimatorCompat rotationBy(float value);

    public abstract ViewPropertyAnimatorCompat rotationX(float value);

    public abstract ViewPropertyAnimatorCompat rotationXBy(float value);

    public abstract ViewPropertyAnimatorCompat rotationY(float value);

    public abstract ViewPropertyAnimatorCompat rotationYBy(float value);

    public abstract ViewPropertyAnimatorCompat scaleX(float value);

    public abstract ViewPropertyAnimatorCompat scaleXBy(float value);

    public abstract ViewPropertyAnimatorCompat scaleY(float value);

    public abstract ViewPropertyAnimatorCompat scaleYBy(float value);

    public abstract ViewPropertyAnimatorCompat setDuration(long value);

    public abstract ViewPropertyAnimatorCompat setInterpolator(Interpolator value);

    public abstract ViewPropertyAnimatorCompat setListener(BaseAnimator.AnimatorListener listener);

    public abstract ViewPropertyAnimatorCompat setStartDelay(long value);

    public abstract void start();

    public abstract ViewPropertyAnimatorCompat translationX(float value);

    public abstract ViewPropertyAnimatorCompat translationXBy(float value);

    public abstract ViewPropertyAnimatorCompat translationY(float value);

    public abstract ViewPropertyAnimatorCompat translationYBy(float value);

    public abstract ViewPropertyAnimatorCompat translationZ(float value);

    public abstract ViewPropertyAnimatorCompat translationZBy(float value);

    public abstract ViewPropertyAnimatorCompat pivotX(float value);

    public abstract ViewPropertyAnimatorCompat pivotY(float value);

}
