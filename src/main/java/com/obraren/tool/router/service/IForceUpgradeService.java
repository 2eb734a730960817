/*
 * Router-provided upgrade module that checks an upgrade against the given details for a context,
 * and can dismiss it.
 */
package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 强制升级模块服务
 */
public interface IForceUpgradeService extends IProvider {

    void checkUpgrade(Context context, UpgradeInfo upgradeInfo);

    void dismissUpgrade();

    /** 升级信息 */
    class UpgradeInfo {
    }
}
