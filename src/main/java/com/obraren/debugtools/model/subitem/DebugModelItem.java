/*
 * Base row type for a debug page: subclasses give a title and build the row's view. newRow gives
 * subclasses a black text row padded by 12 dp, converted to pixels for the screen density and
 * truncated, so the padding is 24 px at density 2 and 18 px at 1.5.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * One row of a debug page.
 */
public abstract class DebugModelItem {

    public abstract String getTitle();

    /** The row's view; a tap on it runs the item's action. */
    public abstract View createView(Context context);

    protected static TextView newRow(Context context, String text) {
        TextView row = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.BLACK);
        row.setText(text);
        return row;
    }
}
