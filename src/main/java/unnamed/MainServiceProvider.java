/*
 * Implements IMainServiceOld as an ARouter service that mostly forwards config and report requests
 * to the EventBus2 and VolleyRequests singletons, passing the caller's Volley listeners through.
 * The login path starts in ensureLoggedIn, which takes the stored token or fetches user info, then
 * calls syncUserData. syncUserData stores and syncs the token, then calls loadServerConfig
 * whenever a callback was given. loadServerConfig saves a server switch through AppSettings and
 * reports the outcome to that callback. syncAppStart is a separate path: with a stored token it
 * requests start-up config, which handleAppStartConfig parses and reports before reloading
 * ConfigManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.module.home.index.model.bean.AppStartBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
@Route(path = "/main/provider/MainService")
public class MainServiceProvider implements IMainServiceOld {
    /**
     * Set by init; handleAppStartConfig reads it for AppSettings, ReportManager and the channel
     * fallback, so init must run before a syncAppStart response is handled.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void fetchPrivacyConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        EventBus2.getInstance().fetchPrivacyConfig(listener, errorListener);
    }

    @Override
    public void syncUserData(String token, boolean isUpdate, ResultCallback<Boolean> callback) {
        EventTracker3.track(StringDecoder.decode(callback == null ? "" : ""));
        EventBus2.getInstance().setToken(token);
        // Both outcomes of the token sync lead to loadServerConfig, so a failed sync still loads
        // the switch config; when no callback is given, nothing further happens after the tracking
        // call.
        VolleyRequests.getInstance().syncToken(token, isUpdate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                EventTracker3.track(StringDecoder.decode(""));
                if (callback != null) {
                    loadServerConfig(callback);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventTracker3.track(StringDecoder.decode("") + error.getMessage());
                if (callback != null) {
                    loadServerConfig(callback);
                }
            }
        });
    }

    @Override
    public void requestConfigSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        EventBus2.getInstance().requestConfigSettings(
            listener,
            errorListener);
    }

    /**
     * Expects the response to contain a nested JSON object whose string field is itself JSON for
     * AppStartBean, which fastjson parses; a nested object also supplies the boolean configSwitch.
     */
    private void handleAppStartConfig(JSONObject response) {
        if (DebugUtils.isDebug()) {
            Log.i(StringDecoder.decode(""),
                StringDecoder.decode("") + response.optJSONObject(
                    StringDecoder.decode("")).toString());
            // In debug mode the nested object is logged twice: once with Log.i, and once through
            // LogUtils inside ThreadUtils2.execute.
            ThreadUtils2.execute(() -> LogUtils.log(StringDecoder.decode(""),
                StringDecoder.decode("") + response.optJSONObject(
                    StringDecoder.decode("")).toString()));
        }
        // 解析配置
        String config = response.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""));
        AppStartBean appStartBean = JSON.parseObject(config, AppStartBean.class);

        // 上报渠道等信息
        Map params = new HashMap<>();
        params.put(StringDecoder.decode(""), appStartBean.channel);
        params.put(StringDecoder.decode(""),
            StringDecoder.decode(AppSettings.readFlag(context) ? "" : ""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        ReportManager.getInstance(context).reportMap(StringDecoder.decode(""), params);

        boolean configSwitch = response.optJSONObject(StringDecoder.decode("")).optBoolean(StringDecoder.decode(""));
        // Steps run in this order: the switch is stored, ConfigManager reloads, the optional
        // deep-conversion init runs, then analytics and success timing are recorded.
        CommonSettingConfig.getInstance().setConfigSwitch(configSwitch);

        ConfigManager.getInstance().reload();

        if (!TextUtils.isEmpty(appStartBean.deepOptimize)
            && StringDecoder.decode("").equalsIgnoreCase(appStartBean.deepOptimize)
            && StringDecoder.decode("").equals(StringDecoder.decode(""))) {
            // Uses the channel from the server config when it is present, otherwise falls back to
            // ChannelReader.
            String channel = !TextUtils.isEmpty(appStartBean.channel)
                ? appStartBean.channel : ChannelReader.readChannel(context);
            SceneAdSdk.initCsjUroiSdk(StringDecoder.decode(""), channel);// 穿山甲深度转化
        }

        // The success path passes true with the channel, while the error handler in syncAppStart
        // passes false with the error message.
        AnalyticsTracker.track(true, appStartBean.channel);

        // 埋点计时
        PerfTimer.logSuccessTimed(true);
    }

    @Override
    public void requestConfigWithParams(
        WeixinUserInfo userInfo,
        Response.Listener<JSONObject> listener,
        Response.ErrorListener errorListener
    ) throws Exception {
        VolleyRequests.getInstance().requestWithUserInfo(userInfo, listener, errorListener);
    }

    @Override
    public void requestAdConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        EventBus2.getInstance().requestAdConfig(listener, errorListener);
    }

    @Override
    public void requestVersionInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    }

    @Override
    public void setAdEnabled(boolean enabled) {
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void requestUserConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        EventBus2.getInstance().requestUserConfig(
            listener,
            errorListener);
    }

    @Override
    public void refreshConfig() {
        // Both listeners ignore the outcome, so callers learn nothing about whether the refresh
        // succeeded.
        EventBus2.getInstance().requestAdConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void ensureLoggedIn(String trackName, boolean isUpdate, ResultCallback<Boolean> callback) {
        String token = AccountManager.getInstance().getAccount().getToken();
        // 日志统计
        EventTracker3.track(StringDecoder.decode(""));

        // 判断token是否存在
        if (TextUtils.isEmpty(token)) {
            // 日志统计
            EventTracker3.track(StringDecoder.decode(""));
            // With no stored token, fetchUserInfo reports either a new token or full user info.
            // Both paths end in syncUserData; the first records the timing as false, the second as
            // true.
            AccountManager.getInstance().getAccount().fetchUserInfo(new UserStateListener() {
                @Override
                public void onTokenChanged(String token) {
                    PerfTimer.logFinishTimed(false);
                    LogUtils.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                    // 日志统计
                    EventTracker3.track(StringDecoder.decode(""));
                    syncUserData(token, isUpdate, callback);
                }

                @Override
                public void onUserInfoChanged(UserInfoBean userInfo) {
                    PerfTimer.logFinishTimed(true);
                    LogUtils.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + JSON.toJSON(userInfo).toString());
                    LogUtils.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                    // 日志统计
                    EventTracker3.track(StringDecoder.decode(""));
                    syncUserData(userInfo.accessToken, isUpdate, callback);
                }
            });
        } else {
            // With a stored token, cached config is cleared before syncing. The timing is recorded
            // once syncUserData returns, which is before its Volley requests complete.
            ConfigManager.getInstance().clear();
            LogUtils.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
            // 日志统计
            EventTracker3.track(StringDecoder.decode(""));
            syncUserData(token, isUpdate, callback);

            // 埋点计时
            PerfTimer.logFinishTimed(true);
        }
    }

    @Override
    public void prefetchConfig() {
        try {
            // The response is ignored, and any exception raised while starting the request is
            // printed and swallowed.
            EventBus2.getInstance().prefetchConfig(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject config) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncAppStart() {
        String token = AccountManager.getInstance().getAccount().getToken();
        // 判断token是否存在
        if (!TextUtils.isEmpty(token)) {
            try {
                LogUtils.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
                // 请求网络
                EventBus2.getInstance().requestAppStart(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleAppStartConfig(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the config is still reloaded, and the failure is recorded
                        // with the error message.
                        ConfigManager.getInstance().reload();

                        // 埋点计时
                        PerfTimer.logSuccessTimed(false);

                        AnalyticsTracker.track(false, error.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportEvent(String eventType) {
        try {
            // Only logs the outcome, and the caller receives no result.
            EventBus2.getInstance().reportEvent(eventType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + error.toString());
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestStartupConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            // An exception while starting the request is printed, and in that case the caller's
            // listeners are never called.
            EventBus2.getInstance().requestStartupConfig(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadServerConfig(ResultCallback<Boolean> callback) {
        LogUtils.log(StringDecoder.decode(""),
            StringDecoder.decode(""));
        EventTracker3.track(StringDecoder.decode(""));
        // fetchSwitchState gets a no-op callback; the switch value that is saved comes from
        // requestSwitchConfig.
        EventBus2.getInstance().fetchSwitchState(result -> {});
        VolleyRequests.getInstance().requestSwitchConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                EventTracker3.track(StringDecoder.decode(""));
                // optBoolean returns false when the key is absent, so a response without the field
                // saves the switch as off.
                boolean enabled = obj.optBoolean(StringDecoder.decode(""));
                EventTracker3.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(enabled));
                AppSettings.saveSwitch(AppContext.get(), enabled);
                if (callback != null) {
                    // The callback gets true for any successful response, whatever the switch
                    // value; on error it gets onFailure with a fixed message.
                    callback.onSuccess(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventTracker3.track(StringDecoder.decode("") + error.getMessage());
                if (callback != null) {
                    callback.onFailure(StringDecoder.decode(""));
                }
            }
        });
    }
}
