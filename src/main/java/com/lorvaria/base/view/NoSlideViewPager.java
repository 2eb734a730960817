/*
 * A ViewPager that never reacts to swipes. Pages change only through setCurrentItem, which jumps
 * without scrolling.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动切换的 ViewPager，只能通过 Tab 切换
 */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always reach the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false, so the pager itself never handles a drag.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces a jump with no animation. The two-argument overload is not overridden and still
        // honours its flag.
        super.setCurrentItem(item, false);
    }
}
