/*
 * Keeps the signed-in user of a game SDK session in one process-wide instance and in step with a
 * preference cache. Login runs as either guest or auth login against configured URLs. Both post
 * the same common JSON body with signed headers. On success, updateLoginInfo stores the user,
 * caches token, uid and restore payload, passes the payload to an optional handler and notifies
 * the session manager. Readers prefer the in-memory user and fall back to the cache, while logout
 * empties both.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.RequestBody;

public class SdkSession {

    /**
     * Guards reads and writes of userInfo in the setter, the getter and the login update.
     */
    private final Object lock = new Object();
    /**
     * Null until a login succeeds and again after logout; while it is null, the getters read the
     * preference cache instead.
     */
    private UserInfoBean userInfo;

    /**
     * 未初始化SDK时暂存的restorePayload
     */
    private String tmpRestorePayload;

    private String currentTimeSeconds() {
        // Whole seconds since the epoch, used for the timestamp header; 1,700,000,123,456 ms
        // yields "1700000123".
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    public static SdkSession getInstance() {
        // The holder class creates the instance on first use, and that run of the private
        // constructor also loads the native library.
        return InstanceHolder.get();
    }

    //通过guest接口或者auth接口
    private void updateLoginInfo(final LoginInfoBean loginInfo) {
        synchronized (lock) {
            UserInfoBean userInfo = loginInfo.getUserInfo();
            // A user with an empty token is rejected and reported as empty data; getToken must not
            // return null here.
            if (userInfo != null && !userInfo.getToken().isEmpty()) {

                Log.i("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfo.getRestorePayLoad());
                setUserInfo(userInfo);
                Prefs.putString("key_biz_token_cache", userInfo.getToken());
                Prefs.putLong("key_user_id_cache", userInfo.getUid());
                Prefs.putString("key_restore_payload_cache", userInfo.getRestorePayLoad());
                // The login flag is cached together with token, uid and payload, and logout clears
                // all four.
                Prefs.putBoolean("key_account_is_login", true);

                PayloadHandler payloadHandler = AppContextHolder.getPayloadHandler();
                // The restore payload goes to the handler only when it is non-empty and a handler
                // has been registered.
                if (!TextUtils.isEmpty(userInfo.getRestorePayLoad()) && payloadHandler != null) {
                    payloadHandler.handle(userInfo.getRestorePayLoad());
                }

                SessionManager.onLogin();

            } else {
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                new ErrorReporter().report(1, 2, "请求到的数据为空");
            }
        }
    }


    private void setUserInfo(final UserInfoBean userInfo) {
        synchronized (lock) {
            SdkSession.this.userInfo = userInfo;
        }
    }

    public static void updateLoginInfoFrom(SdkSession session, final LoginInfoBean loginInfo) {
        // Static entry point the HTTP callbacks use to reach the private update on a given
        // session.
        session.updateLoginInfo(loginInfo);
    }

    public static void setTokenFrom(SdkSession session, String token) {
        session.setToken2(token);
    }

    private void setToken2(String token) {
        // Updates the in-memory user when one exists, and writes the cache in every case, so the
        // token persists even before a user object exists.
        if (getUserInfo() != null) {
            getUserInfo().setToken(token);
        }
        Prefs.putString("key_biz_token_cache", token);
    }

    private UserInfoBean getUserInfo() {
        synchronized (lock) {
            return SdkSession.this.userInfo;
        }
    }

    private Headers buildHeaders(String commonJsonStr) {
        Headers.Builder builder = new Headers.Builder();

        // The X-Md5-Secret value comes from the native library, given the JSON body and its
        // length; the request must then post that same string unchanged.
        String md5 = gpvm.stringFromJNI(
                commonJsonStr,
                commonJsonStr.length()
        );

        String accessKey = AppContextHolder.getAppId() + ":" + "YOUR_ACCESS_KEY_SECRET";
        builder.add("X-Md5-Secret", md5);
        builder.add("X-Access-Key", accessKey);
        builder.add("X-Ts", currentTimeSeconds());
        builder.add("X-Cf-Appid", AppContextHolder.getAppId());
        builder.add("X-Cf-Uid", Long.toString(AppContextHolder.getUserId()));
        return builder.build();
    }


    private void guestLogin() {
        Log.d("gamesdk_Request", "get tourist account");
        String url = UrlConfig.guestUrl;

        // Only http or https URLs are accepted. An empty or other URL is logged and the request is
        // skipped with no error report.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "guestLogin error and url: " + url);
            return;
        }

        String commonJsonStr = buildCommonJson();
        final HttpClient.HttpCallback httpCallback = new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Guest-login error reports use 1 as the first code; auth login uses 4 and token
                // refresh uses 2. A ret of 0 is success, any other ret is a failed request, and a
                // missing common section is an error.
                LoginInfoBean loginInfo = new Gson().fromJson(response, LoginInfoBean.class);
                if (loginInfo.getRespCommon() != null) {
                    int ret = loginInfo.getRespCommon().getRet();
                    if (ret == 0) {
                        // 游客登录成功
                        Log.i("gamesdk_Request", "游客登录成功");
                        // updateLoginInfo checks the token again, so a guest response with an
                        // empty token is reported there.
                        SdkSession.updateLoginInfoFrom(SdkSession.this, loginInfo);
                    } else {
                        Log.e("gamesdk_Request", "游客登录失败，ret：" + ret);
                        new ErrorReporter().report(1, 1, "请求失败");
                    }
                } else {
                    Log.e("gamesdk_Request", "游客登录数据异常");
                    new ErrorReporter().report(1, 3, "请求异常");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("gamesdk_Request", "游客登录失败", throwable);
                new ErrorReporter().report(1, 3, "请求异常");
            }
        };

        HttpClient.post(
                url,
                buildHeaders(commonJsonStr),
                RequestBody.create(HttpClient.mediaType, commonJsonStr),
                httpCallback
        );
    }

    public static void setRestorePayloadFrom(SdkSession session, String restorePayload) {
        session.setRestorePayload(restorePayload);
    }

    private void setRestorePayload(String restorePayload) {
        if (getUserInfo() != null) {
            getUserInfo().setRestorePayLoad(restorePayload);
        }
        Prefs.putString("key_restore_payload_cache", restorePayload);
    }

    private void authLogin() {
        Log.i("gamesdk_Request", "开始AuthLogin");
        String url = UrlConfig.authUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performAuthLogin error and url: " + url);
            return;
        }

        String commonJsonStr = buildCommonJson();
        final HttpClient.HttpCallback httpCallback = new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoginInfoBean loginInfo = new Gson().fromJson(response, LoginInfoBean.class);
                if (loginInfo.getRespCommon() != null) {
                    int ret = loginInfo.getRespCommon().getRet();
                    if (ret == 0) {
                        // auth 登录成功
                        Log.i("gamesdk_Request", "AuthLogin成功");

                        // token为空，则直接舍弃
                        if (loginInfo.getUserInfo().getToken().isEmpty()) {
                            Log.i("gamesdk_Request", "performAuthLogin，token为空");
                            new ErrorReporter().report(4, 2, "请求到的数据为空");
                            return;
                        }
                        // An empty token is discarded before this call; the update repeats that
                        // check on its own.
                        SdkSession.updateLoginInfoFrom(SdkSession.this, loginInfo);
                    } else {
                        Log.e("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                        new ErrorReporter().report(4, 1, "请求失败");
                    }
                } else {
                    Log.e("gamesdk_Request", "AuthLogin数据异常");
                    new ErrorReporter().report(4, 3, "请求异常");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("gamesdk_Request", "请求AuthLogin接口异常了：", throwable);
                new ErrorReporter().report(4, 3, "请求异常");
            }
        };

        HttpClient.post(
                url,
                buildHeaders(commonJsonStr),
                RequestBody.create(HttpClient.mediaType, commonJsonStr),
                httpCallback
        );
    }



    private String getTrulyRestorePayload() {
        // Prefers the stored payload. Failing that, a payload held back from before SDK init is
        // promoted into storage and returned; with neither, the result is an empty string.
        String restorePayLoad = getRestorePayLoad2();
        Log.i("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayLoad + " tmpRestorePayLoad: " + tmpRestorePayload);
        if (!TextUtils.isEmpty(restorePayLoad)) {
            return restorePayLoad;
        } else if (!TextUtils.isEmpty(tmpRestorePayload)) {
            // Promoting the payload lets later reads from memory or cache find it;
            // tmpRestorePayload itself is left set.
            setRestorePayload(tmpRestorePayload);
            return tmpRestorePayload;
        } else {
            return "";
        }
    }

    private String buildCommonJson() {
        // Wraps the common parameters under a "common" key, giving {"common":{...}}.
        return "{\"common\":" + new CommonParamsBuilder().buildParams() + "}";
    }

    public void exit() {
        SessionManager.exit();
    }

    /**
     * 清空内存及缓存中的用户信息
     */
    public void logout() {
        // Besides the login keys, this also empties the cmcp value and sets its expiry to -1.
        userInfo = null;
        Prefs.putString("key_biz_token_cache", "");
        Prefs.putLong("key_user_id_cache", 0L);
        Prefs.putString("key_restore_payload_cache", "");
        Prefs.putBoolean("key_account_is_login", false);
        Prefs.putString("cmcp", "");
        Prefs.putLong("cmcp-expire-time", -1L);
    }

    // 一天刷新一次，没记录就刷新
    public void refreshToken() {

        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        long lastrefreshToken = Prefs.getLong("key_last_refresh_token", 0L);
        // A stored time of 0 means no refresh has happened yet, so the refresh goes ahead.
        // Otherwise the refresh is skipped when the stored time falls on the current day according
        // to DateUtils2.
        boolean isToday = lastrefreshToken > 0L && DateUtils2.isToday(lastrefreshToken);
        if (isToday) {
            Log.i("gamesdk_Request", "今天刷新token已完成");
            return;
        }
        Log.i("gamesdk_Request", "开始刷新token");

        String url = UrlConfig.refreshUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }

        String commonJsonStr = buildCommonJson();
        final HttpClient.HttpCallback httpCallback = new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                RefreshTokenBean bean = new Gson().fromJson(response, RefreshTokenBean.class);
                if (bean.getRespCommon() != null) {
                    int ret = bean.getRespCommon().getRet();
                    if (ret == 0) {
                        if (!TextUtils.isEmpty(bean.getRefreshToken())) {
                            Log.i("gamesdk_Request", "刷新token成功");
                            // The new token replaces both the in-memory and the cached token. The
                            // refresh time is stamped only on success, so a failed refresh is
                            // retried on the next call.
                            SdkSession.setTokenFrom(SdkSession.this, bean.getRefreshToken());
                            Prefs.putLong("key_last_refresh_token", System.currentTimeMillis());

                            // The payload in a refresh response is optional; when present, it is
                            // stored and passed to the handler like a login payload.
                            if (!TextUtils.isEmpty(bean.getRestorePayload())) {
                                SdkSession.setRestorePayloadFrom(SdkSession.this, bean.getRestorePayload());

                                PayloadHandler payloadHandler = AppContextHolder.getPayloadHandler();
                                if (payloadHandler != null) {
                                    payloadHandler.handle(bean.getRestorePayload());
                                }
                            }
                        } else {
                            new ErrorReporter().report(2, 2, "请求到的数据为空");
                        }
                    } else {
                        Log.e("gamesdk_Request", "刷新token失败，ret：" + ret);
                        new ErrorReporter().report(2, 3, "请求异常");
                    }
                } else {
                    Log.e("gamesdk_Request", "刷新token数据异常");
                    new ErrorReporter().report(2, 1, "请求失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("gamesdk_Request", "请求刷新token接口异常了：", throwable);
                new ErrorReporter().report(2, 3, "请求异常");
            }
        };

        HttpClient.post(
                url,
                buildHeaders(commonJsonStr),
                RequestBody.create(HttpClient.mediaType, commonJsonStr),
                httpCallback
        );
    }

    /**
     * Handles a payload supplied by the host app; empty payloads are ignored. Before SDK init, the
     * account is wiped and the payload is held in tmpRestorePayload for getTrulyRestorePayload to
     * promote later. After init, a payload equal to the cached one does nothing, while a different
     * one wipes the account, stores the new payload and starts auth login.
     */
    public void setRestorePayload(Boolean initedSdk, final String restorePayload) {
        if (!TextUtils.isEmpty(restorePayload)) {
            Log.i("gamesdk_Request", "setRestorePayload initedSDk: " + initedSdk + " restorePayload: " + restorePayload);
            // initedSdk is unboxed here, so it must not be null.
            if (!initedSdk) {
                AccountCleaner.clear();

                logout();
                tmpRestorePayload = restorePayload;
            } else {
                String savedRestorePayLoad = Prefs.getString("key_restore_payload_cache", "");
                Log.i("gamesdk_Request", "setRestorePayload initedSDk: true savedRestorePayLoad: " + savedRestorePayLoad);
                // 如果是已经初始化SDK并且新payload和旧payload不相等的清相关内存参数，并利用新payload登录
                if (!restorePayload.equals(savedRestorePayLoad)) {
                    AccountCleaner.clear();
                    logout();
                    // This must come after logout, which empties the cached payload, and before
                    // authLogin starts.
                    setRestorePayload(restorePayload);
                    authLogin();
                }
            }
        }
    }

    public long getUid2() {
        if (getUserInfo() != null) {
            return getUserInfo().getUid();
        }

        // Memory first, then the cache; the result is 0 when no uid was cached.
        return Prefs.getLong("key_user_id_cache", 0L);
    }

    public String getToken2() {
        if (getUserInfo() != null) {
            return getUserInfo().getToken();
        }

        return Prefs.getString("key_biz_token_cache", "");
    }

    public String getRestorePayLoad2() {
        if (getUserInfo() != null) {
            return getUserInfo().getRestorePayLoad();
        }

        return Prefs.getString("key_restore_payload_cache", "");
    }

    public boolean isLoggedIn() {
        // Being logged in means a non-empty token in memory or cache; the uid and the login flag
        // are not consulted.
        return !TextUtils.isEmpty(getToken2());
    }

    public void ensureLogin() {
        // When not logged in, auth login runs if any restore payload exists, including one held
        // from before init; otherwise guest login runs.
        if (!SdkSession.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(getTrulyRestorePayload())) {
                authLogin();
            } else {
                SdkSession.getInstance().guestLogin();
            }
        }
    }

    private SdkSession() {
        // Loads the native library that the signing call in buildHeaders relies on; this runs
        // once, when the single instance is created.
        System.loadLibrary("native-gamesdk");
    }

    public static final class InstanceHolder {
        private static final SdkSession INSTANCE = new SdkSession();

        public static SdkSession get() {
            return INSTANCE;
        }
    }
}
