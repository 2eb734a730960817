/*
 * Keeps one feed ad for the game-end page behind a boolean switch that DateUtils2 returns for
 * game_end_feed_ad_switch, with true passed as the default. loadFeedAd preloads the ad, and
 * destroyFeedAd releases it. showFeedAd shows the existing ad or, when none exists yet, creates it
 * and loads and shows it in one step. All three methods share the feedAd field.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

/**
 * game结束页面请求商业化feed广告管理
 */
public class GameEndFeedAdManager {

    private static GameEndFeedAdManager instance;

    private GameEndFeedAdManager(){}

    public static GameEndFeedAdManager getInstance() {
        if (instance == null) {
            synchronized (GameEndFeedAdManager.class) {
                if (instance == null) {
                    instance = new GameEndFeedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Whichever of showFeedAd or loadFeedAd runs first creates this, and later calls reuse it.
     */
    private FeedAd feedAd;


    /**
     * 显示feed广告
     *
     * @param container  广告容器，必须传入view
     * @param moduleName 模块名
     * @param pageName   页面名
     */
    public boolean showFeedAd(ViewGroup container, String moduleName, String pageName) {

        boolean isSwitchOn = (boolean) DateUtils2.getValue("", "game_end_feed_ad_switch", true);
        if (!isSwitchOn) {
            Log.i("gamesdk_ttFeedAdM","showAd switch is off");
            return false;
        }

        if (feedAd == null){
            String adUnitId = AdUnitIds.getGameEndFeedAdId2();
            if (TextUtils.isEmpty(adUnitId)) {
                return false;
            }
            feedAd = new FeedAd(adUnitId);
            // With no preloaded ad, loading and showing happen together, so true here only means
            // the request was started.
            feedAd.loadAndShow(container,moduleName,pageName);
            return true;
        }

        // Reached when loadFeedAd or an earlier showFeedAd already created the ad; the result is
        // what FeedAd.show reports.
        boolean result = feedAd != null && feedAd.show(container, moduleName, pageName);
        return result;
    }

    /**
     * 销毁存在的 feed广告
     */
    public void destroyFeedAd() {
        // The field keeps its reference after destroy, so a later show or load goes to this same
        // FeedAd object.
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    /**
     * 预加载广告
     */
    public void loadFeedAd() {

        boolean isSwitchOn = (boolean) DateUtils2.getValue("", "game_end_feed_ad_switch", true);
        if (!isSwitchOn) {
            Log.i("gamesdk_ttFeedAdM", "loadAd switch is off");
            return;
        }

        String adUnitId = AdUnitIds.getGameEndFeedAdId2();
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (feedAd == null) {
            feedAd = new FeedAd(adUnitId);
        }

        feedAd.load();
    }

}
