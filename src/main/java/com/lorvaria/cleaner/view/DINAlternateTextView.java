/*
 * An AppCompatTextView with only the three standard constructors. It adds no behaviour, so its
 * font and style come from the layout or theme that uses it.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字文本（测速数值、刻度等）
 */
public class DINAlternateTextView extends AppCompatTextView {

    public DINAlternateTextView(Context context) {
        super(context);
    }

    public DINAlternateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DINAlternateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
