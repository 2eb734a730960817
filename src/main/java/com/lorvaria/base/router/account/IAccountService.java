/*
 * The contract of the account module: the current user, listeners for state changes, WeChat
 * sign-in and account binding. The default methods derive the id and token from getUserInfo, so an
 * implementation only has to supply that method for them to work.
 */
package com.lorvaria.base.router.account;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

import unnamed.UserStateListener;

/**
 * 账号服务：当前用户信息与状态监听
 */
public interface IAccountService {

    void addListener(UserStateListener listener);

    void removeListener(UserStateListener listener);

    UserInfoBean getUserInfo();

    /** Signs in with WeChat; the answer comes to the listener. */
    void loginWeixin(android.content.Context context, unnamed.WeixinLoginListener listener);

    void saveUserInfo(UserInfoBean userInfo);

    /** Takes the WeChat user into the account; changes reach the listener. */
    void syncUserInfo(unnamed.WeixinUserInfo weixinUserInfo, UserStateListener listener);

    /** Binds the account with the given id; the new token or the error reaches the listener. */
    void bindAccount(android.app.Activity activity, String id, unnamed.AdJumpListener listener);

    /** The signed-in user's id, or null when nobody is signed in. */
    default String getAccountId() {
        UserInfoBean info = getUserInfo();
        // Example: userId 42 gives "42". No user, or a user with a null id, gives null.
        return info == null || info.userId == null ? null : String.valueOf(info.userId);
    }

    /** The signed-in user's access token, or null. */
    default String getOpenId() {
        UserInfoBean info = getUserInfo();
        // Returns the access token field, which is null whenever there is no user info.
        return info == null ? null : info.accessToken;
    }
}
