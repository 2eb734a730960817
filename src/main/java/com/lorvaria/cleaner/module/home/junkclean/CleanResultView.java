/*
 * A FrameLayout with no state or behaviour of its own; the three constructors pass straight
 * through so it can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The junk-clean result panel (junk_clean_content); its parts are in the layout. */
public class CleanResultView extends FrameLayout {

    public CleanResultView(Context context) {
        super(context);
    }

    public CleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
