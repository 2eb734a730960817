/*
 * Declares what the JS bridge can ask of the web screen: closing and the loading page, and
 * switches for back handling, resume and pause, pull to refresh, reload on login and ad
 * statistics. It also covers refresh and reload, JSON-described action buttons, the banner
 * container and the web view's screen position.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The web screen as the JS bridge drives it.
 */
public interface WebPage {

    Activity getActivity();

    void close();

    void showLoadingPage();

    void hideLoadingPage();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void setActionButtons(String buttonsJson);

    void updateCoveredActionBar(JSONObject data);

    void updateTipStatus(int status);

    ViewGroup getBannerContainer();

    int[] getWebViewLocationOnScreen();
}
