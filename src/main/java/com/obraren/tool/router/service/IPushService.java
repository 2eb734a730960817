package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（通过路由按路径获取）
 */
public interface IPushService extends IProvider {
}
