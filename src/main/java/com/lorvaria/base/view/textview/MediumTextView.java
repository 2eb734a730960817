/*
 * A TextView drawn in sans-serif-medium. The one-argument constructor goes through the
 * two-argument one, which sets the typeface after super and so replaces any typeface given in XML.
 */
package com.lorvaria.base.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** 中等粗细的文字 */
public class MediumTextView extends TextView {

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
