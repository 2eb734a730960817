/*
 * A bare View with no drawing or state of its own. Its constructors only pass through to View, so
 * it can be inflated from layouts or created in code.
 */
package com.lorvaria.cleaner.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The dimmed layer of the first-start guide (layout_first_start_user_guide). */
public class FerModeOutView extends View {

    public FerModeOutView(Context context) {
        super(context);
    }

    public FerModeOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FerModeOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
