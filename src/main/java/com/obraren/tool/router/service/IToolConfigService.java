/*
 * Supplies tool configuration: product id, net mode, main and backup hosts for mode zero and the
 * default case, several channel ids, OAID, and user, extra and session tags.
 */
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 工具配置服务：产品号、渠道、服务器地址等
 */
public interface IToolConfigService extends IProvider {

    String getPrdId();

    int getNetMode();

    String getModeZeroHost();

    String getModeZeroBackupHost();

    String getDefaultHost();

    String getDefaultBackupHost();

    String getDefaultChannel();

    String getPrimaryChannelId();

    String getSecondaryChannelId();

    String getCurrentChannel();

    String getActivityChannel();

    String getOaid();

    String getUserTag();

    String getExtraParam();

    String getSessionTag();
}
