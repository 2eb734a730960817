/*
 * In-memory holder for four kinds of SDK data: game list info, classify tabs, ad config and quit
 * recommendations. Each setter is synchronized and ignores null or empty input. A setter keeps the
 * first value it stores but lets any value whose isFromRemote is true replace it, and the getters
 * read the fields without locking. getQuitRecommendList falls back to QuitGameProvider and stores
 * the result through the same setter. findGameById searches CmGameSdkManager's list, not the
 * gameSdkInfo held here.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * 保存在内存中的临时数据
 */
public class GameDataCache {

    private static CmGameSdkInfo gameSdkInfo;

    private static CmGameClassifyTabsInfo classifyTabsInfo;

    private static CmGameAdConfig adConfig;

    private static CmQuitRecommendInfo quitRecommendInfo;

    public static CmGameSdkInfo getGameSdkInfo() {
        return gameSdkInfo;
    }

    /**
     * A linear scan that returns the first match. TextUtils.equals treats two nulls as equal, so a
     * null id can match a game whose id is null. Returns null if the list is null or has no match.
     */
    public static GameInfo findGameById(String gameId) {
        if (CmGameSdkManager.getGameInfoList() != null) {
            for (GameInfo info : CmGameSdkManager.getGameInfoList()) {
                if (TextUtils.equals(gameId, info.getGameId())) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * 设置广告相关配置
     *
     * @param adConfig 广告信息
     */
    public synchronized static void setAdConfig(CmGameAdConfig adConfig) {
        // Null, a null map or an empty map is dropped, so a stored config always has entries.
        if (adConfig == null || adConfig.getAdConfig() == null || adConfig.getAdConfig().size() == 0) {
            return;
        }

        // Precedence example: a local config is stored, then a remote one replaces it, a later
        // local one is ignored, and another remote one replaces it again.
        if (GameDataCache.adConfig == null || adConfig.isFromRemote()) {
            GameDataCache.adConfig = adConfig;
        }
    }

    /**
     * 设置分类tab相关配置
     *
     * @param classifyTabsInfo 数据
     */
    public synchronized static void setClassifyTabsInfo(CmGameClassifyTabsInfo classifyTabsInfo) {
        if (classifyTabsInfo == null || classifyTabsInfo.getTabs() == null || classifyTabsInfo.getTabs().size() == 0) {
            return;
        }

        if (GameDataCache.classifyTabsInfo == null || classifyTabsInfo.isFromRemote()) {
            GameDataCache.classifyTabsInfo = classifyTabsInfo;
        }
    }


    /**
     * 设置游戏列表
     *
     * @param gameSdkInfo 数据信息
     */
    public synchronized static void setGameSdkInfo(CmGameSdkInfo gameSdkInfo) {
        // Same rule as the other setters: an empty game list never overwrites existing data.
        if (gameSdkInfo == null || gameSdkInfo.getGameList() == null || gameSdkInfo.getGameList().size() == 0) {
            return;
        }

        if (GameDataCache.gameSdkInfo == null || gameSdkInfo.isFromRemote()) {
            GameDataCache.gameSdkInfo = gameSdkInfo;
        }
    }

    /**
     * 设置 退出游戏列表
     */
    public synchronized static void setQuitRecommendInfo(CmQuitRecommendInfo quitRecommendInfo) {
        // Only null is rejected here. An info with an empty or null list can still be stored,
        // unlike in the other setters.
        if (quitRecommendInfo == null) {
            return;
        }

        if (GameDataCache.quitRecommendInfo == null || quitRecommendInfo.isFromRemote()) {
            GameDataCache.quitRecommendInfo = quitRecommendInfo;
        }
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        // A stored non-empty list is returned as is.
        if (quitRecommendInfo != null
                && quitRecommendInfo.getQuitGameList() != null
                && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();
        }

        // The provider's items are wrapped in a fresh info and passed through the setter. If an
        // info with an empty list is already stored, the fresh one replaces it only when
        // isFromRemote is true, and otherwise the stored list is what gets returned.
        List<CmQuitRecommendInfo.QuitRecommendItemBean> quitRecommends = QuitGameProvider.getQuitRecommendItems();

        CmQuitRecommendInfo cmQuitRecommendInfo = new CmQuitRecommendInfo();
        cmQuitRecommendInfo.setQuitGameList(quitRecommends);
        setQuitRecommendInfo(cmQuitRecommendInfo);

        return quitRecommendInfo.getQuitGameList();
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }
}
