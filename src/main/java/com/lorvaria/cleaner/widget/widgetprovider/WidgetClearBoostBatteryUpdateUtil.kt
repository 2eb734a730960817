/*
 * Reports whether any widget of the given provider class is placed, by asking AppWidgetManager for
 * that provider's instance ids; a missing manager counts as none.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context

/**
 * 清理/加速/省电桌面小组件的工具
 */
object WidgetClearBoostBatteryUpdateUtil {

    /** 桌面上是否已有该小组件 */
    fun isWidgetAdded(context: Context, provider: Class<out AppWidgetProvider>): Boolean {
        val manager = AppWidgetManager.getInstance(context) ?: return false
        return manager.getAppWidgetIds(ComponentName(context, provider)).isNotEmpty()
    }
}
