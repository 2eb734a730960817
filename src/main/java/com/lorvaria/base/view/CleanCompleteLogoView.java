/*
 * The completion-logo view under this package's name. Every constructor passes straight to the
 * parent, and startAnim calls the parent's startCompleteAnimation.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 完成标志（基础库的名字），就是 {@link com.lorvaria.cleaner.view.CleanCompleteLogoView}
 */
public class CleanCompleteLogoView extends com.lorvaria.cleaner.view.CleanCompleteLogoView {

    public CleanCompleteLogoView(Context context) {
        super(context);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Another name for startCompleteAnimation, so callers that use this package can start the
     * animation.
     */
    public void startAnim() {
        startCompleteAnimation();
    }
}
