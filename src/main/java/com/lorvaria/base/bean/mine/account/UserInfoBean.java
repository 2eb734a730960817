/*
 * The signed-in account: user id, access token, other public fields and WeChat binding details. It
 * is Serializable, so it can be written with Java serialization, for example into an Intent or a
 * Bundle.
 */
package com.lorvaria.base.bean.mine.account;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {
    /**
     * A boxed Long, so a missing id stays null; IAccountService checks for that.
     */
    public Long userId;
    public String accessToken;
    public String winningIdea;
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
