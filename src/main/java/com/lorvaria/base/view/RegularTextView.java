/*
 * Passes the three standard TextView constructors straight to AppCompatTextView; no typeface or
 * style is set here, so any font comes from XML attributes, the style or the theme.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 常规字体的文本
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
