/*
 * Manages one WebView that hosts an H5 game for an H5GameActivity. setupWebView must run before
 * pages load: it installs H5WebViewClient, the "RewardVideo" and "GameJs" JavaScript bridges and
 * the settings. The client times page loads, reports start, resource, HTTP and SSL errors through
 * StatReporter, and updates the activity's page-finished, error-area and enter-game state. destroy
 * detaches and destroys the view and nulls the field, after which the methods with null checks do
 * nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.GameJs;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class H5WebViewModule implements WebViewModule {

    /**
     * Becomes null after a successful destroy.
     */
    private WebView webView;

    public H5WebViewModule(WebView view) {
        webView = view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings(WebView view) {
        WebSettings webSettings = view.getSettings();
        // 设置WebView 是否显示图片。默认为true。
        webSettings.setLoadsImagesAutomatically(true);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);
        // 开启表单数据是否保存
        webSettings.setSaveFormData(true);

        webSettings.setSupportZoom(true);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        // 开启数据库缓存
        webSettings.setDatabaseEnabled(true);
        // 不允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        try {
            // JavaScript and DOM storage are enabled before the database path is built, so they
            // stay on even if building the path throws NullPointerException when getParentFile
            // returns null.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // The path is the app data directory, the parent of the files directory, plus
            // "/databases/".
            webSettings.setDatabasePath(view.getContext().getFilesDir().getParentFile().getPath()
                    + "/databases/");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        //webView访问file协议 资源 start
        webSettings.setAllowFileAccess(true);
        // Both file-URL setters exist from API 16 on.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //webView访问file协议 资源 end

        //webview 屏蔽默认的缩放控件，开启双指缩放手势
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setBuiltInZoomControls(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setSafeBrowsingEnabled exists from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    @Override
    public void destroy() {
        // Order: detach from the parent, stop loading, remove child views, destroy. If any step
        // throws, for example when the view has no parent, the remaining steps are skipped and
        // webView stays non-null.
        if (webView != null) {
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
                Log.d("gamesdk_WebViewModule", "destroyWebView finish");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("gamesdk_WebViewModule", "destroyWebView exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void setupWebView(H5GameActivity gameActivity) {
        if (webView == null) {
            return;
        }
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webView.setWebViewClient(new H5WebViewClient(gameActivity));
        // Each bridge object is exposed to page scripts as a global under the given name.
        webView.addJavascriptInterface(new RewardVideoJs(gameActivity).new RewardVideoJsInterface(), "RewardVideo");
        webView.addJavascriptInterface(new GameJs(gameActivity).new GameJsInterface(), "GameJs");
        configureSettings(webView);
    }

    @Override
    public void onResume() {
        try {
            // Calls the public onResume by name. Any failure, including a null webView, is caught
            // and printed.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeTimers() {
        if (webView != null) {
            // WebView.resumeTimers is process-wide, so it resumes timers for every WebView in the
            // process, not just this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        try {
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void callJs(@NonNull String jsMethod) {
        Log.d("gamesdk_WebViewModule", "androidCallJs jsMethod: " + jsMethod);
        try {
            if (webView != null) {
                // From API 19 the script runs through evaluateJavascript with no result callback.
                // On older versions the string is loaded as a URL, so it only runs as script when
                // it is a javascript: URL; the tracking helper gets the same string.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript(jsMethod, null);
                } else {
                    webView.loadUrl(jsMethod);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsMethod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Loads the URL and passes the same URL to the tracking helper's loadUrl2.
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
        }
    }

    @Override
    public boolean isReady() {
        // Always reports false.
        return false;
    }

    @Override
    public void release() {

    }

    /**
     * Per-page state: statTimer measures from onPageStarted to onPageFinished, and lastUrl keeps
     * the game id of the last finished page.
     */
    public class H5WebViewClient extends WebViewClient {

        private DurationTracker statTimer;
        private H5GameActivity gameActivity;
        /**
         * Holds a game id, not a URL. Comparing it with the current game id keeps reloads of the
         * same game out of the start and finish stats.
         */
        private String lastUrl;

        public H5WebViewClient(H5GameActivity activity) {
            gameActivity = activity;
            statTimer = new DurationTracker();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ignores callbacks that arrive after destroy.
            if (webView == null) {
                return;
            }

            String gameVersion = "";
            if (gameActivity.getGameVersion() != null) {
                gameVersion = gameActivity.getGameVersion();
            }

            // Example: the first finish has lastUrl null and game "g1", so elapsed time is
            // tracked. A reload of "g1" then matches lastUrl and is skipped.
            if (!TextUtils.equals(lastUrl, gameActivity.getGameId())) {
                statTimer.trackElapsed(gameActivity.getGameNameShow(), gameVersion, "pagefinish", false);
            }

            // The page is marked finished before tryToEnterGame; when that returns false, the
            // loading animation is sped up instead.
            gameActivity.setPageFinished(true);
            if (!gameActivity.tryToEnterGame()) {
                gameActivity.speedupAnimation();
            }
            Log.i("gamesdk_WebViewClientN", "onPageFinished is be called url is " + url);
            lastUrl = gameActivity.getGameId();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("gamesdk_WebViewClientN", "onPageStarted");
            super.onPageStarted(view, url, favicon);
            Log.i("gamesdk_WebViewClientN", "onPageStarted is be called url is " + url);

            // Clears the failure flag and hides the WebView through the module's setVisibility. It
            // also starts the timer that onPageFinished reads.
            gameActivity.setRequestFailed(false);
            setVisibility(View.INVISIBLE);
            statTimer.setStartTime(System.currentTimeMillis());

            // A page start is reported only after the activity has set its state, and only for a
            // game that differs from the last finished one.
            if (gameActivity.isHaveSetState() && !TextUtils.equals(lastUrl, gameActivity.getGameId())) {
                StatReporter.trackPageStart(gameActivity.getGameNameShow(), url, false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("gamesdk_WebViewClientN", "onReceivedError");
            // This overload supplies request and error; only the API 23 branch logs the error code
            // and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.i("gamesdk_WebViewClientN", "onReceivedError request url: " + request.getUrl().toString() + " code: " + error.getErrorCode() + " desc: " + error.getDescription());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.i("gamesdk_WebViewClientN", "onReceivedError request url: " + request.getUrl().toString());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The error area with the network-error text and icon appears only when the
                // network is unavailable. Errors with a working network are only reported.
                if (!NetworkUtil.isNetworkAvailable(ActivityContextProvider.getContext())) {
                    gameActivity.showErrorArea(true);
                    gameActivity.getRefreshNotifyView().setRefreshText(R.string.cmgame_sdk_net_error_text);
                    gameActivity.getRefreshNotifyView().setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
                }
            } else {
                if (!NetworkUtil.isNetworkAvailable(ActivityContextProvider.getContext())) {
                    gameActivity.showErrorArea(true);
                    gameActivity.getRefreshNotifyView().setRefreshText(R.string.cmgame_sdk_net_error_text);
                    gameActivity.getRefreshNotifyView().setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
                }
            }

            // Reported for every resource error, whatever the network state.
            StatReporter.reportResourceError(request, error, gameActivity.getGameNameShow(), false);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
            super.onReceivedHttpError(view, request, error);

            StatReporter.reportHttpError(request, error, gameActivity.getGameNameShow(), false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("gamesdk_WebViewClientN", "onReceivedSslError");
            // 默认实现会取消加载
            super.onReceivedSslError(view, handler, error);

            // Reported after the default handling has cancelled the load.
            StatReporter.reportSslError(view, error, gameActivity.getGameNameShow(), false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }


}
