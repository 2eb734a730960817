/*
 * Decides whether to open the logout hint screen and keeps the logout settings in preferences.
 * checkLogout asks ActivateCache for the activation status. Only for a non-activated user does it
 * call fetchLogoutStatus. That method answers from a stored flag when the flag is set. Otherwise
 * it fetches the commerce list, stores the returned fields through saveLogoutSettings and reports
 * the enable flag. The singleton holds one CommerceRequest built on the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import org.json.JSONObject;

/**
 * 注销管理器
 */
public class LogoutManager {

    private static volatile LogoutManager instance = null;

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static LogoutManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoutManager.class) {
                if (instance == null) {
                    instance = new LogoutManager(context);
                }
            }
        }
        return instance;
    }

    private static final String tag = StringFog.decrypt("");
    private final CommerceRequest requester;

    private LogoutManager(Context context) {
        // The application context keeps the long-lived singleton from holding on to a caller's
        // Activity.
        requester = new CommerceRequest(context.getApplicationContext());
    }

    /**
     * 检查是否需要注销
     */
    public void checkLogout(Activity activity) {
        ActivateCache.getInstance().requestActivateStatus(new LogoutListener() {
            // A failed activation query does nothing, so no hint screen opens.
            @Override
            public void onFailure() {
            }

            @Override
            public void onResult(boolean isActivate) {
                // 已激活时不处理
                if (isActivate) {
                    return;
                }

                // Runs only for non-activated users; the activity passed to checkLogout is
                // captured here and used once the possibly asynchronous result arrives.
                fetchLogoutStatus(isLogout -> {
                    if (isLogout) {
                        // 打开注销提示界面
                        LogoutHintActivity.start(activity);
                    }
                });
            }
        });
    }

    /**
     * 请求注销配置
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     */
    public void requestLogoutConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requester.loadCommerceDetail(listener, errorListener);
    }

    /**
     * 能否注销
     */
    public boolean isLogoutEnabled() {
        PrefsStore store = new PrefsStore(SceneAdSdk.getApplication(), StringFog.decrypt(""));
        return store.getBoolean(StringFog.decrypt(""), false);
    }

    /**
     * 请求注销状态
     * @param callback 获取结果回调
     */
    public void fetchLogoutStatus(BooleanCallback callback) {
        PrefsStore store = new PrefsStore(SceneAdSdk.getApplication(), StringFog.decrypt(""));
        // A stored true answers at once without a request; a stored false or a missing value
        // always goes to the network.
        if (store.getBoolean(StringFog.decrypt(""), false)) {
            // 本地已有标记时直接回调
            callback.onResult(true);
        } else {
            // The error listener is null, so when the request fails the callback is never called.
            requester.loadCommerceList(
                    jsonObject -> LogoutManager.this.applyLogoutConfig(callback, jsonObject),
                    null);
        }
    }

    private void applyLogoutConfig(BooleanCallback callback, JSONObject jsonObject) {
        boolean enable = jsonObject.optBoolean(
                StringFog.decrypt(""),
                false
        );
        // The create time is stored only when the enable flag is true; otherwise 0 is saved, and
        // missing fields fall back to false or 0.
        saveLogoutSettings(enable, jsonObject.optBoolean(
                StringFog.decrypt(""),
                false
        ), enable ? jsonObject.optLong(StringFog.decrypt(""), 0L) : 0L);
        // Reports the enable flag, not the second stored boolean.
        callback.onResult(enable);
    }

    /**
     * 保存注销相关配置
     * @param enable 保存开启注销
     * @param isLogout 保存是否注销
     * @param createTime 保存注销创建时间
     */
    public void saveLogoutSettings(boolean enable, boolean isLogout, long createTime) {
        PrefsStore store = new PrefsStore(SceneAdSdk.getApplication(), StringFog.decrypt(""));
        store.putBoolean(StringFog.decrypt(""), enable);
        store.putBoolean(StringFog.decrypt(""), isLogout);
        store.putLong(StringFog.decrypt(""), createTime);
    }

    public interface BooleanCallback {
        /**
         * 请求注销状态回调
         * @param value 是否允许注销
         */
        void onResult(boolean value);
    }
}
