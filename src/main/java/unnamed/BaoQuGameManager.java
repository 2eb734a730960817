/*
 * Lazily created singleton that fetches game list data over HTTP and keeps a few pieces of state.
 * Each fetch method builds a URL from the API host plus two decoded path parts. It then sends a
 * POST through ApiRequest2 with retry and routes the JSON reply to one of six parse handlers,
 * which all behave the same: parse with fastjson, cache the result in cachedResponse, then report
 * success. Network errors report failure with the exception message. The shown flag, request time
 * and token go to SharedPreferences, while coinRatio and the cached response live only in memory.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameManager {

    /**
     * 实例
     */
    private static volatile BaoQuGameManager instance;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 缓存的游戏列表数据
     */
    private volatile BaoQuGameResponse cachedResponse;

    /**
     * 金币兑换比例
     */
    private volatile float coinRatio;

    /**
     * 构造器（单例模式）
     */
    private BaoQuGameManager() {
        // The SDK application is read once here, so whatever it returns on the first getInstance
        // call is kept for the life of the process.
        context = SceneAdSdk.getApplication();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static BaoQuGameManager getInstance() {
        // Double-checked locking: the unlocked first check keeps later calls cheap, and the second
        // check inside the lock stops two threads from both constructing. The volatile field makes
        // the fully built object visible to other threads.
        if (instance == null) {
            synchronized (BaoQuGameManager.class) {
                if (instance == null) {
                    instance = new BaoQuGameManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onLoadGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // fastjson maps the reply onto BaoQuGameResponse, and any request that ends here replaces
        // the shared cache on success.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        // A null parse result reports failure and leaves the previous cache untouched. On success
        // the cache is replaced before the callback runs, so a callback that calls
        // getCachedResponse sees this response.
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onRefreshGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // Same parse, cache and report steps as onLoadGameResponse; fetchGameHistory routes here.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onFetchGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // Same parse, cache and report steps; fetchGameList routes here.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onQueryGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // Same parse, cache and report steps; fetchGameListRemote, and so loadGameList, route
        // here.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onTaskGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // Same parse, cache and report steps; fetchGameBanner routes here.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 解析 JSON 到游戏响应对象
     *
     * @param callback 结果回调
     * @param json     JSON 对象
     */
    private void onWelfareGameResponse(ResultCallback4<BaoQuGameResponse> callback, JSONObject json) {
        // Same parse, cache and report steps; fetchGameRecommend routes here.
        BaoQuGameResponse response = JSON.parseObject(json.toString(), BaoQuGameResponse.class);
        if (response == null) {
            CallbackUtils.callFail(callback, "");
            return;
        }
        /** 缓存游戏列表数据 */
        cachedResponse = response;
        /** 回调成功 */
        CallbackUtils.callSuccess(callback, response);
    }

    /**
     * 标记已展示
     */
    public void markShown() {
        // Written with apply(), so isShown sees the flag in memory at once while the disk write
        // finishes in the background.
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(StringDecoder.decode(""), true)
                .apply();
    }

    /**
     * 设置金币兑换比例
     *
     * @param coinRatio 金币兑换比例
     */
    public void setCoinRatio(float coinRatio) {
        // Kept only in memory and never persisted, so getCoinRatio returns 0 until this is called.
        this.coinRatio = coinRatio;
    }

    /**
     * 获取游戏列表
     *
     * @param callback 结果回调
     */
    public void fetchGameList(ResultCallback4<BaoQuGameResponse> callback) {

        // Both success and failure end in the caller's callback, and a parsed reply also replaces
        // cachedResponse through onFetchGameResponse.
        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
        /** 构建请求 */
        ApiRequest2.builder(context)
                /** 请求的url */
                .setUrl(url)
                /** POST */
                .setMethod(Request.Method.POST)
                /** 请求成功 */
                .setSuccessListener(json -> onFetchGameResponse(callback, json))
                /** 请求失败 */
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                /** 失败重试 */
                .withRetry()
                /** 请求 */
                .send();
    }

    /**
     * 加载游戏列表
     *
     * @param callback 结果回调
     */
    public void loadGameList(ResultCallback4<BaoQuGameResponse> callback) {

        // Serves the cached list at once when one exists, then always asks the server. The
        // callback can therefore fire twice: first with cached data, then with the fresh reply or
        // a failure. On the first call nothing is cached and only the network result arrives.
        if (cachedResponse != null && callback != null) {
            CallbackUtils.callSuccess(callback, cachedResponse);
        }

        // Runs even when callback is null, and the cache is still refreshed because the handler
        // assigns it before calling back.
        fetchGameListRemote(callback);
    }

    /**
     * 加载游戏列表
     *
     * @param callback 结果回调
     */
    public void fetchGameListRemote(ResultCallback4<BaoQuGameResponse> callback) {

        // Same request shape as fetchGameList, with no params set here, but the reply is handled
        // by onQueryGameResponse.
        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
        ApiRequest2.builder(context)
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setSuccessListener(json -> onQueryGameResponse(callback, json))
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                .withRetry()
                .send();
    }

    /**
     * 获取游戏 Banner
     *
     * @param callback 结果回调
     */
    public void fetchGameBanner(ResultCallback4<BaoQuGameResponse> callback) {

        // Banner replies are parsed into the same BaoQuGameResponse type and overwrite the one
        // shared cache, so getCachedResponse returns whichever request finished last.
        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
        /** 构建请求 */
        ApiRequest2.builder(context)
                /** 请求的url */
                .setUrl(url)
                /** POST */
                .setMethod(Request.Method.POST)
                /** 请求成功 */
                .setSuccessListener(json -> onTaskGameResponse(callback, json))
                /** 请求失败 */
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                /** 失败重试 */
                .withRetry()
                /** 请求 */
                .send();
    }

    /**
     * 获取游戏推荐
     *
     * @param callback 结果回调
     */
    public void fetchGameRecommend(ResultCallback4<BaoQuGameResponse> callback) {

        // A successful reply also overwrites the shared cache.
        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
        ApiRequest2.builder(context)
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setSuccessListener(json -> onWelfareGameResponse(callback, json))
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                .withRetry()
                .send();
    }

    /**
     * 保存请求时间
     */
    public void saveRequestTime() {
        // Stores the current wall-clock time in milliseconds; getLastRequestTime reads it back and
        // returns 0 before the first save.
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putLong(StringDecoder.decode(""), System.currentTimeMillis())
                .apply();
    }

    /**
     * 保存 Token
     *
     * @param token Token
     */
    public void saveToken(String token) {
        // Saved with apply(); a null token acts as removal of the key, per SharedPreferences
        // rules.
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putString(StringDecoder.decode(""), token)
                .apply();
    }

    /**
     * 游戏列表报告
     *
     * @param reportType 报告类型
     * @param gameId     游戏ID
     * @param callback   结果回调
     */
    public void submitGameReport(String reportType, String gameId, ResultCallback4<BaoQuGameResponse> callback) {

        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");

        /** 请求参数 */
        JSONObject params = new JSONObject();
        // A JSONException from put is swallowed, so the request still goes out with whatever
        // entries were added.
        try {
            params.put(StringDecoder.decode(""), reportType);
            params.put(StringDecoder.decode(""), gameId);
        } catch (JSONException ignored) {
        }

        // Unlike the other requests, this one sends a body built from reportType and gameId, yet
        // the reply is still parsed as a game list and cached.
        ApiRequest2.builder(context)
                .setParams(params)
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setSuccessListener(json -> onLoadGameResponse(callback, json))
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                .withRetry()
                .send();

    }

    /**
     * 获取最后请求时间
     *
     * @return 最后请求时间
     */
    public long getLastRequestTime() {
        // The default of 0L means no request time has been saved yet.
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getLong(StringDecoder.decode(""), 0L);
    }

    /**
     * 获取 Token
     *
     * @return Token
     */
    public String getToken() {
        // Returns null until saveToken has stored a value.
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getString(StringDecoder.decode(""), null);
    }

    /**
     * 获取缓存响应对象
     *
     * @return 缓存响应对象
     */
    public BaoQuGameResponse getCachedResponse() {
        // Null until some request succeeds; after that it holds the latest successful reply from
        // any of the fetch methods.
        return cachedResponse;
    }

    /**
     * 获取金币兑换比例
     *
     * @return 金币兑换比例
     */
    public float getCoinRatio() {
        return coinRatio;
    }

    /**
     * 判断是否已展示
     *
     * @return true 已展示，false 未展示
     */
    public boolean isShown() {
        // False until markShown is called; the flag outlives restarts because it is kept in
        // SharedPreferences.
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 获取游戏历史记录
     *
     * @param callback 结果回调
     */
    public void fetchGameHistory(ResultCallback4<BaoQuGameResponse> callback) {

        // History replies also replace the shared cache.
        String url = RequestParams3.getApiHost() + StringDecoder.decode("") + StringDecoder.decode("");
        /** 构建请求 */
        ApiRequest2.builder(context)
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setSuccessListener(json -> onRefreshGameResponse(callback, json))
                .setErrorListener(e -> CallbackUtils.callFail(callback, e.getMessage()))
                .withRetry()
                .send();
    }
}
