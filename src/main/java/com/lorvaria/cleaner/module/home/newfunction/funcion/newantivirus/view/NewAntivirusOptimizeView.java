/*
 * Plain FrameLayout subclass that gives the layout a named type. Its three constructors cover
 * creation in code, inflation from XML, and a default style attribute.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The optimising stage of the antivirus page (activity_antivirus); its parts are in the layout. */
public class NewAntivirusOptimizeView extends FrameLayout {

    public NewAntivirusOptimizeView(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this constructor.
     */
    public NewAntivirusOptimizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewAntivirusOptimizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
