/*
 * Declares the notification operations that an ARouter provider implements, so callers can look up
 * an implementation through the router. It covers the status-bar notification and its progress,
 * channel setup and permission checks, a service's start, refresh and stop, and receiver
 * registration.
 */
package com.lorvaria.base.router.main

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface INotificationProvider : IProvider {

    fun setNotificationTag(tag: String?)

    /**
     * 手机状态栏通知更新
     */
    fun updateNotification(
        context: Context?, flags: Int, lockScreen: Boolean?, closeWhenClick: Boolean?, showRamPercentage: Int = 0
    )

    /**
     * 进度通知
     */
    fun updateProgress(context: Context?, progress: Float)

    fun cancelNotification(context: Context?)

    fun sendNotification(context: Context?, desc: String?)


    fun startService(application: Application?)

    fun refreshNotification()

    fun stopService()

    fun initNotificationChannel(context: Context?)

    fun openNotificationSettings(context: Context?)

    fun checkNotificationPermission(context: Context?)

    fun dismissNotification(context: Context?)

    fun registerReceiver(application: Application?)
    
}
