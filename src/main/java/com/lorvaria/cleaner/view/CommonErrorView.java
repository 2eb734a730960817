/*
 * A FrameLayout with the three standard constructors and no behaviour of its own; the layout that
 * declares it supplies its children and click handling.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The load-failure panel of a page: holds the error texts and the refresh button that the layout puts in it. */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        super(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
