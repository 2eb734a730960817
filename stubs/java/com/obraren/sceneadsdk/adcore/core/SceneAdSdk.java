// Stand-in for the maker's ad SDK (sceneadsdk): no ad service here; it counts the app's operations and preloads nothing.
package com.obraren.sceneadsdk.adcore.core;

public final class SceneAdSdk {

    private static int operationCount;

    private SceneAdSdk() {
    }

    public static void addOperationCount() {
        operationCount++;
    }

    public static void preLoadAd() {
    }

    /** The SDK's status for a web page: no ad service here, so an empty JSON object. */
    public static String getSDKStatusJson(android.content.Context context) {
        return "{}";
    }

    /** The request header the SDK would send: none here, so an empty JSON object. */
    public static String createRequestHeaderStr(android.content.Context context) {
        return "{}";
    }

    /** Opens one of the SDK's own pages: there are none here. */
    public static void launch(android.content.Context context, String params) {
    }

    private static String startFrom;

    public static void setStartFrom(String from) {
        startFrom = from;
    }
}
