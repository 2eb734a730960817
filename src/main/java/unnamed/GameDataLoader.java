/*
 * Fetches four kinds of game configuration over HTTP inside tasks handed to TaskExecutor, and
 * keeps the results in GameDataCache and as JSON files in the storage directory. Game info and
 * classify tabs are posted with app id, version and uid parameters to endpoints built from the
 * base URL. Each result is compared with the cached copy by its Gson JSON text, and only a changed
 * result is cached, written out and announced with a local broadcast. Ad config and quit-recommend
 * data come from static JSON paths chosen by a code or a default. These are parsed and cached on
 * every non-empty response, and the raw response text is saved with no comparison or broadcast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads game data and configuration from the server and stores it locally.
 */
public class GameDataLoader {
    /**
     * Built once when the class is initialised, so getBaseUrl must already return its final value
     * before GameDataLoader is first touched, and later changes to the base URL are not seen.
     */
    private static final String GAME_INFO_URL = ActivityContextProvider.getBaseUrl()+ "/xyx_sdk/config/get_game_info";

    /**
     * Fetches the game info; when it differs from the local copy it is cached, saved to a file and broadcast.
     */
    public static void fetchGameInfo() {
        final String url = GAME_INFO_URL;
        // Guards against an unusable base URL. If getBaseUrl returns an empty string, the value
        // becomes "/xyx_sdk/config/get_game_info", fails both scheme checks, and only the log line
        // below runs.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            // The request and all cache, file and broadcast work happen inside the task handed to
            // TaskExecutor, under the name returned below.
            TaskExecutor.execute(new TaskExecutor.NamedTask() {
                @Override
                public String getTaskName() {
                    return "getGameData";
                }

                @Override
                public void run() {
                    try {
                        // Sized for exactly the three parameters put next.
                        Map<String, Object> paramMap = new HashMap<>(3);
                        paramMap.put("app_id", ActivityContextProvider.getAppId());
                        // The version parameter is always sent as 0.
                        paramMap.put("ver", 0);
                        // The uid is sent as a decimal string rather than as a number.
                        paramMap.put("uid", Long.toString(ActivityContextProvider.getUid()));
                        // A null result is treated as a failed request and handled in the outer
                        // else branch.
                        GameSdkResponse result = HttpClient.requestObject(getGameInfoUrl(), paramMap, GameSdkResponse.class);
                        if (result != null) {
                            if (result.isSuccess()) {
                                CmGameSdkInfo gameSdkInfoCache = GameDataCache.getGameSdkInfo();

                                CmGameSdkInfo gameSdkInfo = result.getGameSdkInfo();

                                // Compares serialised JSON text instead of calling equals. A
                                // missing cache serialises as "null", so it always differs from a
                                // received object.
                                if (!TextUtils.equals(new Gson().toJson(gameSdkInfoCache), new Gson().toJson(gameSdkInfo))) {
                                    Log.i("gamesdk_GameData", "getGameData success and net data is not equal to local data");
                                    // The remote flag is set before the object is cached and
                                    // serialised for the file.
                                    gameSdkInfo.setFromRemote(true);
                                    GameDataCache.setGameSdkInfo(gameSdkInfo);
                                    // When no storage directory is available, only the in-memory
                                    // cache is updated, and the broadcast is still sent.
                                    File storageDir = FileIoUtils.getStorageDir(ActivityContextProvider.getContext());
                                    if (storageDir != null) {
                                        // The file holds the re-serialised object, not the raw
                                        // server response.
                                        FileIoUtils.writeStringToFile(PathUtils.withTrailingSeparator(storageDir.getPath()) + "cmgamenetinfo.json",
                                                new Gson().toJson(gameSdkInfo));
                                    }
                                    // The broadcast goes through LocalBroadcastManager, so only
                                    // receivers registered in this app see it, and it is sent only
                                    // when the data changed.
                                    LocalBroadcastManager.getInstance(ActivityContextProvider.getContext()).sendBroadcast(new Intent("action_game_info_update"));
                                } else {
                                    Log.i("gamesdk_GameData", "getGameData success and net data is equal to local data");
                                }
                            } else {
                                // A non-success response leaves the cache and file untouched and
                                // logs the server's return code.
                                Log.e("gamesdk_GameData", "Request " + getGameInfoUrl() + " error and ret:" + result.getBaseResponse().getCode());
                            }
                        } else {
                            Log.e("gamesdk_GameData", "Request " + getGameInfoUrl() + " error");
                        }
                    } catch (Exception e) {
                        // Every exception inside the task is caught and logged here, so a failure
                        // never reaches TaskExecutor.
                        Log.e("gamesdk_GameData", "GetGameData error", e);
                    }
                }
            });
        } else {
            Log.i("gamesdk_GameData", "getGameData error and url: " + url);
        }
    }

    /**
     * Unlike the base-URL fetches, this has no scheme check. When isDefCode is true the code
     * argument is ignored, and otherwise it is inserted directly as a path segment.
     */
    public static void fetchGameAdConfig(String code, boolean isDefCode) {
        final String url = isDefCode ? "https://superman.cmcm.com/gamesdk/default/cmgamesdk_ad_config.json"
                : "https://superman.cmcm.com/gamesdk/" + code + "/cmgamesdk_ad_config.json";

        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getTaskName() {
                return "getGameAdConfigData";
            }

            @Override
            public void run() {
                try {
                    // Fetched with no parameter map, which suits a static JSON file.
                    String response = HttpClient.requestString(url, null, null);
                    Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());
                    // An empty response leaves the cached ad config unchanged.
                    if (!TextUtils.isEmpty(response)) {
                        // The parsed config replaces the cache on every non-empty response, with
                        // no comparison against the old value and no broadcast.
                        CmGameAdConfig cmGameAdConfig = new Gson().fromJson(response, CmGameAdConfig.class);
                        cmGameAdConfig.setFromRemote(true);
                        GameDataCache.setAdConfig(cmGameAdConfig);
                        File storageDir = FileIoUtils.getStorageDir(ActivityContextProvider.getContext());
                        if (storageDir != null) {
                            // The raw response text is written, so the file matches the server
                            // exactly rather than Gson's re-serialisation.
                            FileIoUtils.writeStringToFile(PathUtils.withTrailingSeparator(storageDir.getPath()) + "cmgamenet_ad_config.json", response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }
        });
    }

    /**
     * Returns the value fixed at class initialisation, which the game-info task reuses for its
     * request and log messages.
     */
    public static String getGameInfoUrl(){
        return GAME_INFO_URL;
    }

    /**
     * Also computed at class initialisation from getBaseUrl, so it has the same timing requirement
     * as the game-info URL.
     */
    private static final String CLASSIFY_TABS_URL = ActivityContextProvider.getBaseUrl()+ "/xyx_sdk/config/get_classify_tabs";

    /**
     * Fetches the classify tabs; when they differ from the local copy they are cached, saved to a file and broadcast.
     */
    public static void fetchClassifyTabs() {
        final String url = CLASSIFY_TABS_URL;
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            TaskExecutor.execute(new TaskExecutor.NamedTask() {
                @Override
                public String getTaskName() {
                    return "getGameClassifyData";
                }

                @Override
                public void run() {
                    try {
                        Map<String, Object> paramMap = new HashMap<>(3);
                        paramMap.put("app_id", ActivityContextProvider.getAppId());
                        paramMap.put("ver", 0);
                        paramMap.put("uid", Long.toString(ActivityContextProvider.getUid()));
                        ClassifyTabsResponse result = HttpClient.requestObject(getClassifyTabsUrl(), paramMap, ClassifyTabsResponse.class);
                        if (result != null) {
                            if (result.isSuccess()) {
                                CmGameClassifyTabsInfo gameClassifyTabsInfoCache = GameDataCache.getClassifyTabsInfo();

                                CmGameClassifyTabsInfo gameClassifyTabsInfo = result.getClassifyTabsInfo();

                                // Uses the same JSON-text comparison as the game-info fetch, and
                                // only a changed result triggers the cache update, file write and
                                // classify-tabs broadcast.
                                if (!TextUtils.equals(new Gson().toJson(gameClassifyTabsInfoCache), new Gson().toJson(gameClassifyTabsInfo))) {
                                    Log.i("gamesdk_GameData", "getGameClassifyData success and net data is not equal to local data");
                                    gameClassifyTabsInfo.setFromRemote(true);
                                    GameDataCache.setClassifyTabsInfo(gameClassifyTabsInfo);
                                    File storageDir = FileIoUtils.getStorageDir(ActivityContextProvider.getContext());
                                    if (storageDir != null) {
                                        // Written under its own file name so it does not overwrite
                                        // the game-info file.
                                        FileIoUtils.writeStringToFile(PathUtils.withTrailingSeparator(storageDir.getPath()) + "cmgamenet_classify_info.json",
                                                new Gson().toJson(gameClassifyTabsInfo));
                                    }
                                    LocalBroadcastManager.getInstance(ActivityContextProvider.getContext()).sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                                } else {
                                    Log.i("gamesdk_GameData", "getGameClassifyData success and net data is equal to local data");
                                }
                            } else {
                                Log.e("gamesdk_GameData", "Request " + getClassifyTabsUrl() + " error and ret:" + result.getBaseResponse().getCode());
                            }
                        } else {
                            Log.e("gamesdk_GameData", "Request " + getClassifyTabsUrl() + " error");
                        }
                    } catch (Exception e) {
                        Log.e("gamesdk_GameData", "GetGameClassifyData error", e);
                    }
                }
            });
        } else {
            Log.i("gamesdk_GameData", "getGameClassifyData error and url: " + url);
        }
    }

    /**
     * Uses the same default-or-code path rule as the ad config fetch, but reads a different JSON
     * file.
     */
    public static void fetchQuitRecommendInfo(String code, boolean isDefCode) {
        final String url = isDefCode ? "https://superman.cmcm.com/gamesdk/default/cmgamesdk_quit_recommend_info.json"
                : "https://superman.cmcm.com/gamesdk/" + code + "/cmgamesdk_quit_recommend_info.json";

        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getTaskName() {
                return "getQuitRecommendInfoData";
            }

            @Override
            public void run() {
                try {
                    String response = HttpClient.requestString(url, null, null);
                    Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + response.length());
                    if (!TextUtils.isEmpty(response)) {
                        // The response is a JSON array, so a TypeToken supplies the generic List
                        // type that Gson cannot infer from a plain class.
                        List<CmQuitRecommendInfo.QuitRecommendItemBean> quitRecommendInfos = new Gson().fromJson(response, new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>(){}.getType());
                        // A fresh wrapper is built around the parsed list on each fetch, marked as
                        // remote and then cached.
                        CmQuitRecommendInfo quitRecommendData = new CmQuitRecommendInfo();

                        quitRecommendData.setFromRemote(true);
                        quitRecommendData.setQuitGameList(quitRecommendInfos);
                        GameDataCache.setQuitRecommendInfo(quitRecommendData);
                        File storageDir = FileIoUtils.getStorageDir(ActivityContextProvider.getContext());
                        if (storageDir != null) {
                            // The raw array text is saved, not the wrapper object.
                            FileIoUtils.writeStringToFile(PathUtils.withTrailingSeparator(storageDir.getPath()) + "cmgamenet_quit_recommend_info.json", response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", e);
                }
            }
        });
    }

    /**
     * Returns the classify-tabs URL fixed at class initialisation, which is used for the request
     * and its log messages.
     */
    public static String getClassifyTabsUrl(){
        return CLASSIFY_TABS_URL;
    }
}
