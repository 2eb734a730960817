/*
 * Wraps android.util.Log at five levels. Every call routes its tag through one fallback and
 * converts the message with String.valueOf, so a null message still logs as "null".
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/**
 * SDK 日志：按级别写入 logcat（没有标签时用 SDK 的标签）
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "sceneadsdk";

    private LogUtils() {
    }

    /**
     * Null or empty tags fall back to DEFAULT_TAG, so every entry gets a usable tag; e.g. tag("")
     * gives "sceneadsdk".
     */
    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static void logv(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable e) {
        // Logs the throwable's toString as the message and passes the throwable again so its stack
        // trace is printed.
        Log.e(tag(tag), String.valueOf(e), e);
    }
}
