/*
 * Thin wrappers over android.util.Log. A null or empty tag becomes the default tag.
 */
package com.lorvaria.base.utils;

import android.util.Log;

/**
 * The app's log: every call writes to logcat under its tag (an empty tag becomes the app's).
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "cleaner";

    private LogUtils() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static void log(String tag, String msg) {
        // String.valueOf logs a null message as the text "null", so a null message is still
        // written.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /**
     * The same as print, at info level.
     */
    public static void printLog(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /**
     * Always uses the default tag.
     */
    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag(tag), String.valueOf(msg), e);
    }
}
