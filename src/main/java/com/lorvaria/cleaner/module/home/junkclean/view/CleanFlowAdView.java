/*
 * FrameLayout with the three standard constructors, so it can be built in code or inflated from
 * XML. It adds no behaviour of its own, so what it shows is whatever is placed inside it.
 */
package com.lorvaria.cleaner.module.home.junkclean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place of the flow ad under the junk-clean result (junk_clean_content). */
public class CleanFlowAdView extends FrameLayout {

    public CleanFlowAdView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this constructor.
     */
    public CleanFlowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanFlowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
