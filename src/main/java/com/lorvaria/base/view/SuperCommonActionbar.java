/*
 * Adds two helpers to CommonActionBar: one tints the back image with the title's current text
 * colour, and one sets the back image's click listener.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 顶部栏，可换颜色：{@link #applyStyle()} 让返回键随标题颜色
 */
public class SuperCommonActionbar extends CommonActionBar {

    public SuperCommonActionbar(Context context) {
        super(context);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyStyle() {
        // The colour is copied only once, so if the title colour changes later this must be called
        // again.
        getBackImage().setColorFilter(getTitleTextView().getCurrentTextColor());
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        getBackImage().setOnClickListener(listener);
    }
}
