/*
 * Shadows AppWidgetManager so that an update sent for a provider component looks up every widget
 * id bound to that provider and passes the views to the id-based update, so each placed widget
 * receives them.
 */
package com.lorvaria.cleaner.notify;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The host's widget service: an update for a provider reaches each of its placed widgets, as the
 * system does it (Robolectric's own shadow handles updates by widget id only).
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
