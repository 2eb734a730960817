/*
 * A screen that hosts a DWebView under an action bar and lets the page steer it through the
 * WebPage calls reaching it from the bridge object. onCreate binds the layout, takes the title and
 * URL from intent extras, adds BaseWebInterface as the JS object, and installs clients that drive
 * the progress bar and the error view. The page then sets flags through the enable methods; these
 * decide whether back, resume and pause go to page handlers, whether pull-to-refresh reloads, and
 * whether sign-in changes reload. onDestroy unregisters the account listener and tears down the
 * bridge and the view.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.databinding.WebActivityCommonWebviewBinding;
import com.lorvaria.cleaner.databinding.WebviewActionBarButtonBinding;
import com.lorvaria.cleaner.module.web.BaseWebInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.StringDecoder;
import unnamed.UserStateListener;
import unnamed.WebPage;
import wendu.dsbridge.DWebView;

/**
 * The app's web page: a DWebView under an action bar, with the JS bridge BaseWebInterface added to it.
 * It opens the URL and title handed to it as extras, under the keys its callers write them.
 */
@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends AppCompatActivity implements WebPage {
    /**
     * Extra keys that callers must use; both extras are read only once, in onCreate.
     */
    public static final String KEY_URL = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");

    private WebActivityCommonWebviewBinding binding;
    private DWebView webView;
    private BaseWebInterface webInterface;

    /**
     * When true, the back key goes to a page handler instead of navigating.
     */
    private boolean onBackPressedEnabled;
    private boolean onResumeOnPauseEnabled;
    private boolean pullToRefreshEnabled;
    private boolean reloadWhenLogin;
    private boolean uploadAdSdkStatistic;
    /**
     * True from a pull-to-refresh reload until the next page finishes or onRefreshComplete is
     * called.
     */
    private boolean refreshing;
    /**
     * Set on a main-frame error and cleared when the next page starts, so onPageFinished knows
     * whether to keep the error view.
     */
    private boolean loadFailed;
    private int tipStatus;
    /**
     * Registered with the account service at most once, and removed in onDestroy.
     */
    private UserStateListener loginListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebActivityCommonWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webView = binding.webView.dwebview;

        binding.actionbar.actionbarTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        binding.actionbar.actionbarBack.setOnClickListener(v -> onBackPressed());
        // Retry hides the error view and reloads the current page.
        binding.noDataView.errorRetry.setOnClickListener(v -> reload());

        webInterface = new BaseWebInterface(this, webView, this);
        // onDestroy removes the object again under the same null namespace.
        webView.addJavascriptObject(webInterface, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.commonWebviewProgressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again whenever progress is
                // lower, as on a reload.
                binding.commonWebviewProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the page itself show the error view; a failed image or script
                // inside it is ignored, and a null request counts as the page.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                    binding.noDataView.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                refreshing = false;
                // WebView reports a finish even after an error, so the error view is hidden only
                // when this load didn't fail.
                if (!loadFailed) {
                    binding.noDataView.getRoot().setVisibility(View.GONE);
                }
            }
        });

        String url = getIntent().getStringExtra(KEY_URL);
        // With no URL, the error view shows at once and nothing loads.
        if (TextUtils.isEmpty(url)) {
            binding.noDataView.getRoot().setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(url);
        }
    }

    public DWebView getWebView() {
        return webView;
    }

    public BaseWebInterface getWebInterface() {
        return webInterface;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isUploadAdSdkStatistic() {
        return uploadAdSdkStatistic;
    }

    public int getTipStatus() {
        return tipStatus;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingPage() {
        binding.pageLoading.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        binding.pageLoading.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        onBackPressedEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        onResumeOnPauseEnabled = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    /** With it on, the page reloads when the signed-in user changes. */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
        // Only the first enable registers a listener; later calls just change the flag, which the
        // listener checks on every token change.
        if (enable && loginListener == null) {
            loginListener = new UserStateListener() {
                @Override
                public void onTokenChanged(@Nullable String newToken) {
                    // The flag is checked again because turning the option off keeps the listener
                    // registered; a finishing screen skips the reload.
                    if (reloadWhenLogin && !isFinishing()) {
                        reload();
                    }
                }

                @Override
                public void onUserInfoChanged(UserInfoBean userInfoBean) {
                }
            };
            AccountManager.getInstance().getAccountService().addListener(loginListener);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        uploadAdSdkStatistic = enable;
    }

    /** Starts a refresh as a pull would, when the page has pull to refresh on. */
    @Override
    public void pullToRefresh() {
        // With pull-to-refresh off, the call does nothing and refreshing stays false.
        if (pullToRefreshEnabled) {
            refreshing = true;
            webView.reload();
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public void reload() {
        // A new failure after this reload shows the error view again through onReceivedError.
        binding.noDataView.getRoot().setVisibility(View.GONE);
        webView.reload();
    }

    /** One button in the action bar per entry; a tap calls the page's handler named by the entry. */
    @Override
    public void setActionButtons(String buttonsJson) {
        ViewGroup container = binding.actionbar.actionbarMenuContainer;
        // Old buttons go first, so each call replaces the whole set; bad JSON or a missing array
        // leaves the bar empty.
        container.removeAllViews();
        JSONArray buttons;
        try {
            buttons = new JSONObject(buttonsJson).optJSONArray(StringDecoder.decode(""));
        } catch (JSONException e) {
            return;
        }
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.length(); i++) {
            JSONObject item = buttons.optJSONObject(i);
            // Entries that aren't objects are skipped and the loop goes on.
            if (item == null) {
                continue;
            }
            // Attaching to the parent adds each button to the container in array order.
            WebviewActionBarButtonBinding button = WebviewActionBarButtonBinding.inflate(getLayoutInflater(), container, true);
            button.text.setText(item.optString(StringDecoder.decode("")));
            final String handler = item.optString(StringDecoder.decode(""));
            button.button.setOnClickListener(v -> {
                // An entry without a handler name still gets a button, but tapping it does
                // nothing.
                if (!TextUtils.isEmpty(handler)) {
                    webView.callHandler(handler, null);
                }
            });
        }
    }

    /** The action bar lies over the page, transparent, as the page asks. */
    @Override
    public void updateCoveredActionBar(JSONObject data) {
        binding.actionbarLayout.setBackgroundColor(Color.TRANSPARENT);
        binding.actionbar.getRoot().setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams params = binding.webView.getRoot().getLayoutParams();
        // Dropping the BELOW rule lets the web view start at the top, under the action bar; with
        // any other parent type the layout is left as it is.
        if (params instanceof android.widget.RelativeLayout.LayoutParams) {
            ((android.widget.RelativeLayout.LayoutParams) params).removeRule(android.widget.RelativeLayout.BELOW);
            binding.webView.getRoot().setLayoutParams(params);
        }
        // Brought to the front so the bar is drawn over the web view that now overlaps it.
        binding.actionbarLayout.bringToFront();
    }

    @Override
    public void updateTipStatus(int status) {
        tipStatus = status;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return binding.flAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        // Screen coordinates of the web view's top-left corner, as [x, y].
        webView.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void onBackPressed() {
        // The page handler takes over back entirely; no history step and no finish happen here.
        if (onBackPressedEnabled) {
            webView.callHandler(StringDecoder.decode(""), null);
            return;
        }
        // Otherwise back walks the web history, and the screen closes only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause each call their page handler only when the page has enabled it.
        if (onResumeOnPauseEnabled) {
            webView.callHandler(StringDecoder.decode(""), null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onResumeOnPauseEnabled) {
            webView.callHandler(StringDecoder.decode(""), null);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first so a token change arriving during teardown doesn't start a reload.
        reloadWhenLogin = false;
        if (loginListener != null) {
            AccountManager.getInstance().getAccountService().removeListener(loginListener);
            loginListener = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
        }
        // The bridge object is removed before the view is destroyed, and the base onDestroy runs
        // last.
        webView.removeJavascriptObject(null);
        webView.destroy();
        super.onDestroy();
    }
}
