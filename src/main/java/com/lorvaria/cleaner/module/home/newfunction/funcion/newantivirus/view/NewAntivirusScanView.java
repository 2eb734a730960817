/*
 * Plain FrameLayout subclass that gives the layout a named type. Its three constructors cover
 * creation in code, inflation from XML, and a default style attribute.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanning stage of the antivirus page (activity_antivirus); its parts are in the layout. */
public class NewAntivirusScanView extends FrameLayout {

    public NewAntivirusScanView(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this constructor.
     */
    public NewAntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewAntivirusScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
