/*
 * A button-style container that holds one centred TextView, filling it, whose text is set from a
 * string resource.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面底部的大按钮
 */
public class CommonCleanButton extends FrameLayout {

    private final TextView titleView;

    public CommonCleanButton(Context context) {
        this(context, null);
    }

    public CommonCleanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // The text fills the whole frame, so the centring applies to the full button area.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setButtonTitle(int resId) {
        titleView.setText(resId);
    }
}
