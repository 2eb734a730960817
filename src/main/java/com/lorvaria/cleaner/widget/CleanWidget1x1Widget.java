/*
 * Receives the 1x1 widget's lifecycle broadcasts. Enabling and disabling store the widget state in
 * AppSettings and send an analytics event. Each update reuses or creates one CleanWidget1x1View,
 * pushes it to all instances of this provider and records the update through WidgetGuideHelper.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.StringDecoder;
import unnamed.WidgetGuideHelper;

public class CleanWidget1x1Widget extends AppWidgetProvider {

    /**
     * Cached only for the life of this provider object. When it is null, the next onUpdate builds
     * a new view, which also restarts the shared refresh thread.
     */
    private CleanWidget1x1View view;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AppSettings.setWidgetEnabled(true);
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), WidgetGuideHelper.SOURCE);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppSettings.setWidgetEnabled(false);
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), WidgetGuideHelper.SOURCE);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Falls back to the application-wide manager so updateAppWidget below always has a target.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (view == null) {
            view = new CleanWidget1x1View();
        }

        // The ComponentName form updates every placed instance of this widget at once, so
        // appWidgetIds is not needed.
        appWidgetManager.updateAppWidget(new ComponentName(context, CleanWidget1x1Widget.class), view);

        WidgetGuideHelper.recordWidgetUpdate(StringDecoder.decode(""));
    }
}
