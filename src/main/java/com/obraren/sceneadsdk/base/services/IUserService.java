/*
 * Gives access to the signed-in user's WeChat login result, including its id.
 */
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * The signed-in user.
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();
}
