/*
 * Declares three sign-in outcomes: success with user info, cancellation, or an error message.
 */
package unnamed;

/**
 * Result of a WeChat sign-in.
 */
public interface WeixinLoginListener {

    void onSuccess(WeixinUserInfo userInfo);

    void onCancel();

    void onError(String errorMsg);
}
