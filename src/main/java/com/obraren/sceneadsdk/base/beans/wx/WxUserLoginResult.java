/*
 * Holds the user id that IUserService.getWxUserInfo hands back.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * The user that a WeChat sign-in returned.
 */
public class WxUserLoginResult {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
