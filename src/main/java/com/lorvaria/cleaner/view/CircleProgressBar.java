/*
 * A plain View with the two standard constructors. It draws nothing of its own, so it shows only
 * what its layout attributes, such as a background, give it.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress view.
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
