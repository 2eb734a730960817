/*
 * Builds a row of equal-width text tabs, one for each page of a ViewPager's adapter, and keeps the
 * highlighted tab in step with the current page. setViewPager rebuilds the tabs, wires each click
 * to setCurrentItem and registers a page listener. A click and a page swipe both end in
 * updateTabs, which marks only the current index as selected and bold.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 页签栏：一页一个标签（标题取自 ViewPager 的 adapter），点标签翻到那页，当前页的标签选中
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // When the adapter is missing there are zero tabs, so getPageTitle is never called on
        // null.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(com.lorvaria.base.R.color.sliding_tab_text));
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // A width of 0 with a weight of 1 splits the row evenly: with 4 pages, each tab gets a
            // quarter of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // The listener fires only on later page changes, so the starting page is marked here.
        updateTabs(viewPager.getCurrentItem());
    }

    /**
     * Every child is cast to TextView, so only tabs may be added to this layout. Example: with 3
     * pages and current 1, the second tab is selected and bold and the other two are reset.
     */
    private void updateTabs(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == current);
            tab.setTypeface(i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
