/*
 * Turns touches on a full-screen layer under a notification banner into three outcomes: a tap, an
 * upward swipe-away, or a snap back. The host registers exit and click listeners and names the
 * banner view to move. The touch state (downY, dragging) lives between ACTION_DOWN and ACTION_UP
 * or CANCEL, so each gesture starts clean. The banner follows only upward motion, and on release
 * the travel is compared with a third of the banner's height.
 */
package com.galbelix.notification.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies under the banner and takes its touches: dragging up moves the banner view with the
 * finger and, past a third of its height, tells the exit listeners; a tap tells the click
 * listeners; a short drag lets the banner fall back.
 */
public class UnderUpSlideView extends FrameLayout {

    public interface ExitListener {
        void onExit();
    }

    public interface ClickListener {
        void onClick();
    }

    private final List<ExitListener> exitListeners = new ArrayList<>();
    private final List<ClickListener> clickListeners = new ArrayList<>();
    /**
     * The platform's scaled minimum travel before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * May be null. Then drags are still tracked but nothing moves, and a release never fires exit.
     */
    private View moveView;
    private float downY;
    private boolean dragging;

    public UnderUpSlideView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fills its parent so that it catches touches over the whole area it covers.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addExitListener(ExitListener listener) {
        exitListeners.add(listener);
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    public void setMoveView(View view) {
        moveView = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, unaffected by any view's translation, so dy
                // measures real finger travel even while the banner moves. Returning true claims
                // the rest of the gesture.
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - downY;
                // Once the slop is crossed, dragging stays true for the rest of the gesture, even
                // if the finger comes back.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && moveView != null) {
                    // dy is negative when moving up. min(0, dy) lets the banner rise but never go
                    // below its resting place: a move of +40 gives 0, a move of -60 gives -60.
                    moveView.setTranslationY(Math.min(0f, dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dy = event.getRawY() - downY;
                // A release that never crossed the slop counts as a tap, even if the finger
                // shifted a few pixels.
                if (!dragging) {
                    performClick();
                    // Iterates over a copy, so a listener that adds another listener during the
                    // callback doesn't cause a concurrent modification error.
                    for (ClickListener listener : new ArrayList<>(clickListeners)) {
                        listener.onClick();
                    }
                } else if (moveView != null && -dy > moveView.getHeight() / 3f) {
                    for (ExitListener listener : new ArrayList<>(exitListeners)) {
                        listener.onExit();
                    }
                } else if (moveView != null) {
                    moveView.setTranslationY(0f);
                }
                // Reset so that a stray MOVE before the next DOWN is not treated as a drag.
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture (for example, a parent took over) always returns the banner
                // to rest without firing any listener.
                if (moveView != null) {
                    moveView.setTranslationY(0f);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
