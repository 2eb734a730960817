/*
 * System-function module fetched through the router. It takes app key, secret, build type, channel
 * and debug flag at initialize, registers application callbacks, and reports whether it is
 * initialized.
 */
package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 系统功能模块服务
 */
public interface IOSFunctionService extends IProvider {

    void setLogEnabled(boolean enabled);

    void initialize(Application application, String buildType, String appkey, String appSecret, boolean debug, String channel);

    void registerCallbacks(Application application);

    boolean isInitialized();
}
