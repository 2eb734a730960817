/*
 * Home screen widget provider that, on every update, makes a tap on the widget's root view open
 * the start activity. One RemoteViews and one PendingIntent are built per update and pushed to
 * every widget id in the batch.
 */
package com.lorvaria.cleaner.widget.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.CleanerADStartActivity;

/**
 * 4x1 桌面小组件：点击打开应用的启动页
 */
public class WidgetClearBoostBattery4X1 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Intent intent = new Intent(context, CleanerADStartActivity.class);
        // The activity is started from outside any existing activity, which requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all widgets and
        // refreshes its intent; FLAG_IMMUTABLE stops the launcher from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clear_boost_battery_4x1);
        views.setOnClickPendingIntent(R.id.widget_clear_boost_battery, pendingIntent);
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, views);
        }
    }
}
