/*
 * An overlay that starts hidden and holds one finger image, also hidden. showGuide makes the
 * overlay visible and moves the finger so its top-left corner lands on the target's centre,
 * working in window coordinates. showFinger is the call that reveals the finger itself. state is
 * only stored for callers; the view never reads it.
 */
package com.lorvaria.cleaner.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;

/**
 * The new user's guide over home: a finger pointing at the view to tap.
 */
public class HomeStartGuideView extends FrameLayout {

    private final ImageView finger;
    private int state;

    public HomeStartGuideView(Context context) {
        this(context, null);
    }

    public HomeStartGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        finger = new ImageView(context);
        finger.setImageResource(R.drawable.ic_guide_finger);
        finger.setVisibility(GONE);
        addView(finger, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** Shows the guide over target: the finger goes to the target's middle. */
    public void showGuide(@Nullable View target) {
        // The overlay becomes visible even when target is null, and the finger then stays where it
        // was.
        setVisibility(VISIBLE);
        if (target != null) {
            int[] location = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(location);
            getLocationInWindow(own);
            // Subtracting the overlay's own window offset makes the result relative to the
            // overlay. A 200x100 target at (300, 800) in an overlay at (0, 100) puts the finger at
            // (400, 750).
            finger.setTranslationX(location[0] - own[0] + target.getWidth() / 2f);
            finger.setTranslationY(location[1] - own[1] + target.getHeight() / 2f);
        }
    }

    public void showFinger() {
        setVisibility(VISIBLE);
        finger.setVisibility(VISIBLE);
    }
}
