/*
 * Static, lazily built lookup from feature keys to status strings, used through getStatus. Only
 * the home-list key maps to a non-empty text; the other ten known keys map to an empty string, and
 * unknown keys return null.
 */
package unnamed;

import java.util.HashMap;

public class FeatureStatusMap {

    /**
     * The key fields are public and non-final; reassigning one after the cache is built does not
     * change the keys already stored.
     */
    public static String cleanKey = "clean";
    public static String boostKey = "boost";
    public static String wxCleanKey = "wx_clean";
    public static String appKey = "app";
    public static String photoKey = "phto";
    public static String notifyKey = "notify";
    public static String secretKey = "secret";
    public static String coolKey = "cool";
    public static String gameKey = "game";
    public static String homeListKey = "home_list";
    public static String homeTitleBarKey = "home_titlebara";

    private static HashMap<String, String> cache;

    private static void initCache() {
        cache = new HashMap<>();
        cache.put(cleanKey, "");
        cache.put(boostKey, "");
        cache.put(wxCleanKey, "");
        cache.put(appKey, "");
        cache.put(photoKey, "");
        cache.put(notifyKey, "");
        cache.put(secretKey, "");
        cache.put(coolKey, "");
        cache.put(gameKey, "");
        cache.put(homeListKey, "首页列表功能受损");
        cache.put(homeTitleBarKey, "");
    }


    public static String getStatus(String key) {
        // The map is built on the first lookup, and later calls reuse it.
        if (cache == null) {
            initCache();
        }
        return cache.get(key);
    }
}
