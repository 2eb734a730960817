/*
 * Hands SDK code the Context of the application registered with CommonApp, looked up again on
 * every call.
 */
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * SDK 取应用 Context 的入口：即应用登记在 CommonApp 的 Application
 */
public final class BaseApplicationProxy {

    private BaseApplicationProxy() {
    }

    public static Context getContext() {
        return CommonApp.getInstance().getContext();
    }
}
