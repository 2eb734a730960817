/*
 * A horizontal row of icon cells for the CPU cooler list, with a reset for reuse.
 */
package com.lorvaria.cleaner.module.home.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * CPU 降温列表的一行：5 个应用图标的格子
 */
public class CPUCoolerListItem extends LinearLayout {

    public CPUCoolerListItem(Context context) {
        super(context);
    }

    public CPUCoolerListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Empties the cells before the row is bound again. */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) getChildAt(i);
            ((ImageView) cell.getChildAt(0)).setImageDrawable(null);
            // INVISIBLE keeps the cell's space, so the remaining cells do not shift; each child
            // must be a ViewGroup whose first child is an ImageView, or the casts throw.
            cell.setVisibility(View.INVISIBLE);
        }
    }
}
