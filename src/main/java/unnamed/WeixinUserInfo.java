/*
 * Holds four public strings, each null until the sign-in code fills it in.
 */
package unnamed;

/**
 * A WeChat user as the WeChat sign-in hands it back.
 */
public class WeixinUserInfo {
    public String openId;
    public String unionId;
    public String nickname;
    public String headImgUrl;
}
