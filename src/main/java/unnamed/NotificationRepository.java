/*
 * Loads the push config in two steps. The kept text is applied at once; then an OkHttp GET runs on
 * OkHttp's own thread, and when its body parses, the body is both applied and kept. apply is the
 * single parse path: it feeds PushConfigCache with the config list and the interval. CacheStore
 * only receives text that passed apply.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galbelix.notification.data.ConfigData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holder of the resident notification's data for home.
 *
 * The notification module's push config: kept in CacheStore (DATA_CACHE_CONFIG) and in
 * PushConfigCache, where the scenes read it. refresh() loads the kept copy, then asks the app's
 * server for the current one. The server's address is the setting "cleaner.server" (the code's
 * own address is hidden); without it the request fails and the kept config stays.
 */
public class NotificationRepository {

    public static final String DATA_CACHE_CONFIG = "DATA_CACHE_CONFIG";
    private static final String SERVER_SETTING = "cleaner.server";
    private static final String CONFIG_PATH = StringDecoder.decode("");

    private final OkHttpClient client = new OkHttpClient();

    public void refresh() {
        apply(CacheStore.getString(DATA_CACHE_CONFIG));
        // The setting's value is the prefix; when the setting is unset, the URL is CONFIG_PATH
        // alone.
        String url = System.getProperty(SERVER_SETTING, "") + CONFIG_PATH;
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL. refresh then stops, keeping the config it already applied from the
            // cache.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Logger5.debugWithTag("applog-notification", "推送配置地址无效：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger5.debugWithTag("applog-notification", "推送配置请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including a non-2xx reply, so
                // the connection is released.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        String json = body.string();
                        // Text is kept only after it parsed into a config, so a bad reply never
                        // replaces the kept copy.
                        if (apply(json)) {
                            CacheStore.putString(DATA_CACHE_CONFIG, json);
                        }
                    }
                }
            }
        });
    }

    /** Puts a config into PushConfigCache; false when the text holds none. */
    private static boolean apply(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        ConfigData config;
        try {
            // Malformed JSON makes the parser throw a RuntimeException subclass, which is treated
            // as no config.
            config = GsonUtils.fromJson(json, ConfigData.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (config == null || config.getConfig() == null) {
            return false;
        }
        PushConfigCache.classifyConfigs(config.getConfig());
        // getMinTime is in minutes. For example, 5 gives 5 × 60 × 1000 = 300000 ms.
        PushConfigCache.setIntervalMillis(config.getMinTime() * 60 * 1000);
        return true;
    }
}
