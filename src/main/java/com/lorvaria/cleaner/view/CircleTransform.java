/*
 * Reveals a view with a 300 ms circular reveal that grows from its centre. applyEnterTransition
 * only forwards to startEnterAnimation.
 */
package com.lorvaria.cleaner.view;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 页面进入时从控件中心圆形展开
 */
public final class CircleTransform {

    private CircleTransform() {
    }

    public static void applyEnterTransition(Activity activity, View view) {
        startEnterAnimation(activity, view);
    }

    public static void startEnterAnimation(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // Posting waits until the view has been laid out, so its width and height are known. The
        // check skips views that are no longer attached, because createCircularReveal cannot run
        // on them.
        view.post(() -> {
            if (activity.isFinishing() || !view.isAttachedToWindow()) {
                return;
            }
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // The end radius reaches the corners: a 600 × 800 view gives a centre of (300, 400)
            // and a radius of hypot(300, 400) = 500.
            Animator reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, (float) Math.hypot(cx, cy));
            reveal.setDuration(300);
            reveal.start();
        });
    }
}
