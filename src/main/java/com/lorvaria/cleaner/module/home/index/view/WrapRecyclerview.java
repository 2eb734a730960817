/*
 * Replaces the height spec with AT_MOST and Integer.MAX_VALUE >> 2, the largest size that fits
 * MeasureSpec's 30 size bits, so the list grows to fit every row and has nothing left to scroll.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a scroll view: as tall as all its rows, it does not scroll by itself.
 */
public class WrapRecyclerview extends RecyclerView {

    public WrapRecyclerview(Context context) {
        super(context);
    }

    public WrapRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor, which XML inflation uses, turns off nested scrolling.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
