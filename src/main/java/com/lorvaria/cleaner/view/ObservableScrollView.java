/*
 * Forwards scroll offsets, and the start and end of a drag, from a NestedScrollView to one
 * optional listener. onScrollChanged relays every offset change after the base class has applied
 * it. onTouchEvent maps a finger going down to onScrollStart, and a finger lifting or a cancel to
 * onScrollEnd, before the base class handles the touch.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that tells a listener how far it scrolled, and when a drag starts and ends.
 */
public class ObservableScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStart();

        void onScrollEnd();
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            // Only the first finger's down and the last finger's up or a cancel match here; extra
            // pointers going down or up carry other action codes and report nothing.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                scrollViewListener.onScrollStart();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollViewListener.onScrollEnd();
            }
        }
        // The base class still gets every event, so scrolling works whether or not a listener is
        // set.
        return super.onTouchEvent(ev);
    }
}
