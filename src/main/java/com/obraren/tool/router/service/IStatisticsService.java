/*
 * Supplies the statistics module's main and alternate upload addresses and its tag.
 */
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计模块服务：上报地址与标签
 */
public interface IStatisticsService extends IProvider {

    String getServerUrl();

    String getAlternateServerUrl();

    String getStatisticsTag();
}
