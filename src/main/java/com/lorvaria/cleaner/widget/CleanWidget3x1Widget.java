/*
 * Receives update broadcasts for the 3x1 widget. It reuses or creates one CleanWidget3x1View
 * without a listener, pushes it to every instance of this provider and records the update through
 * WidgetGuideHelper.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.WidgetGuideHelper;

public class CleanWidget3x1Widget extends AppWidgetProvider {

    private CleanWidget3x1View view;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (view == null) {
            // With a null listener, refreshWidget skips the callback. Building the view also quits
            // any earlier 3x1 refresh thread and starts a new one.
            view = new CleanWidget3x1View(null);
        }
        appWidgetManager.updateAppWidget(new ComponentName(context, CleanWidget3x1Widget.class), view);

        WidgetGuideHelper.recordWidgetUpdate(StringDecoder.decode("HB4B"));
    }
}
