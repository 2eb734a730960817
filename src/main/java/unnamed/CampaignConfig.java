/*
 * Holds the campaign app key, secret key and user id as static fields backed by storage from
 * NetworkUtils2. Each getter returns the cached field and reloads it from storage under a fixed
 * key when it is empty. Each setter updates both the field and storage, so a value set once is
 * still available after the process restarts. Both paths need AdSdk.getContext() to be available.
 */
package unnamed;

import android.text.TextUtils;

import com.bx.adsdk.AdSdk;

/**
 * 推广配置
 */
public class CampaignConfig {
    /**
     * app key
     */
    public static String appKey;

    /**
     * app secret key
     */
    public static String secretKey;

    /**
     * app配置的userId
     */
    public static String userId;

    /**
     * return app key
     */
    public static String getAppKey() {
        // While the cached value is empty, every call reads storage again, so a key that was never
        // set costs a storage read on each call.
        if (TextUtils.isEmpty(appKey)) {
            appKey = NetworkUtils2.getInstance(AdSdk.getContext()).getString("bx_campaign_app_key");
        }
        return appKey;
    }

    /**
     * @param appKey app key
     */
    public static void setAppKey(String appKey) {
        // The field is set first, so the next getter returns it without touching storage unless it
        // is empty.
        CampaignConfig.appKey = appKey;
        NetworkUtils2.getInstance(AdSdk.getContext()).putString("bx_campaign_app_key", appKey);
    }

    /**
     * return secret key
     */
    public static String getSecretKey() {
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = NetworkUtils2.getInstance(AdSdk.getContext()).getString("bx_campaign_secret_key");
        }
        return secretKey;
    }

    /**
     * @param secretKey secret key
     */
    public static void setSecretKey(String secretKey) {
        CampaignConfig.secretKey = secretKey;
        NetworkUtils2.getInstance(AdSdk.getContext()).putString("bx_campaign_secret_key", secretKey);
    }

    /**
     * return user id of app
     */
    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = NetworkUtils2.getInstance(AdSdk.getContext()).getString("bx_campaign_user_id");
        }
        return userId;
    }

    /**
     * @param userId user id of app
     */
    public static void setUserId(String userId) {
        CampaignConfig.userId = userId;
        NetworkUtils2.getInstance(AdSdk.getContext()).putString("bx_campaign_user_id", userId);
    }
}
