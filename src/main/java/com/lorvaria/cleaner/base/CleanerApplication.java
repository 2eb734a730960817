/*
 * Application subclass that stores itself in a static field and initialises CommonApp and
 * RequestManager with itself. After the base setup it registers the notification receiver and
 * refreshes notifications. All five static getters return that same instance.
 */
package com.lorvaria.cleaner.base;

import android.content.Context;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.base.application.BaseApplication;

import unnamed.RequestManager;

import unnamed.RouterProvider;

/**
 * 应用入口（清单中登记的 Application）：持有全局实例，登记到 CommonApp，并初始化网络请求
 */
public class CleanerApplication extends BaseApplication {

    private static CleanerApplication sInstance;

    @Override
    public void onCreate() {
        // Set before the init calls below, so any code they run that reaches these getters gets a
        // value. Before onCreate the getters return null.
        sInstance = this;
        CommonApp.getInstance().init(this);
        RequestManager.getInstance().init(this);
        super.onCreate();
        // 通知模块：场景通知的广播监听和推送配置
        RouterProvider.getInstance().getNotificationProvider().registerReceiver(this);
        RouterProvider.getInstance().getNotificationProvider().refreshNotification();
    }

    public static CleanerApplication get() {
        return sInstance;
    }

    public static CleanerApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Context appContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }
}
