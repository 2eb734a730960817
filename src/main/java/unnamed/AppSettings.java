/*
 * Static facade over one SharedPreferences file, app_settings, reached through the utility
 * library's application object, so every call needs that object set up but no activity. Review
 * mode is the hub: the audit answer is stored as review mode, and the audit, review, feature and
 * every ad check read that one review_mode flag. Other keys hold first-start and ad times, guide
 * and widget flags, the health score, and cached tab and config JSON. Writes use apply(), so a
 * read right after a write in the same process already sees the new value while the disk write
 * finishes later.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide settings and user state.
 */
public final class AppSettings {
    /**
     * 86,400,000 ms; isNewUser compares the install age against it.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private AppSettings() {
    }

    /** The splash stores the audit answer; audit and review mode are one state. */
    public static void setAuditResult(Context context, boolean isAudit) {
        setReviewMode(isAudit);
    }

    public static boolean isAuditPassed(Context context) {
        return isReviewMode(context);
    }

    /** The first launch ever: true once, then the first start time is recorded. */
    public static boolean isFirstLaunch(Context context) {
        // Must read before getFirstStartTime, which stores first_start_time on its first call; in
        // the other order a real first launch would report false.
        boolean first = !prefs().contains("first_start_time");
        // Called for its side effect: on the first launch it records now, so later calls find the
        // key and return false.
        getFirstStartTime();
        return first;
    }

    /** The user bought the ad-free service; it stays off until a purchase sets it. */
    public static boolean isAdFree(Context context) {
        return prefs().getBoolean("ad_free", false);
    }

    public static void setChannel(String channel) {
        ChannelUtil.setChannel(channel);
    }

    public static void setFlag(Context context, boolean flag) {
        prefs().edit().putBoolean("flag", flag).apply();
    }

    /** The flag that {@link #setFlag} stores. */
    public static boolean isEnabled(Context context) {
        return prefs().getBoolean("flag", false);
    }

    public static void setLastOpenTime(long time) {
        prefs().edit().putLong("last_open_time", time).apply();
    }

    /** Whether the splash of the given process is showing. */
    public static void setStartPageShowing(String key, boolean showing) {
        // One key per process: key "main" is stored as start_page_showing_main.
        prefs().edit().putBoolean("start_page_showing_" + key, showing).apply();
    }

    /** A new user: the app was installed less than a day ago. */
    public static boolean isNewUser(Context context) {
        try {
            long installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Example: installed 2 hours ago gives 7,200,000 ms, below one day, so true; an app
            // exactly one day old is already false.
            return System.currentTimeMillis() - installed < DAY_MILLIS;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as not new, which makes isOldUser true.
            return false;
        }
    }

    /** Whether one of the home-screen widgets is placed (set by the widget's enable/disable). */
    public static void setWidgetEnabled(boolean enabled) {
        prefs().edit().putBoolean("widget_enabled", enabled).apply();
    }

    /** When the app was first launched: the install time. */
    public static long getLaunchTime() {
        // Uses the library's application object instead of a parameter; the result equals
        // firstInstallTime, or 0 when the package cannot be found.
        Context context = com.blankj.utilcode.util.Utils.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** The last clean, as the notification tap records it. */
    public static long getLastCleanTime() {
        return AppConfig3.getLastCleanTime();
    }

    /** Under store review: the review mode. */
    public static boolean isUnderReview(Context context) {
        return isReviewMode(context);
    }

    /** Whether the first junk clean is still to come. */
    public static void setFirstCleanDone(Context context, boolean firstClean) {
        prefs().edit().putBoolean("first_clean", firstClean).apply();
    }

    /** The junk clean screen has been seen, from the one-key clean or from the junk clean entry. */
    public static void markOnekeyCleanSeen() {
        prefs().edit().putBoolean("onekey_clean_seen", true).apply();
    }

    public static void markCleanSeen() {
        prefs().edit().putBoolean("clean_seen", true).apply();
    }

    /** Quiet mode: the large-file scan runs in the background without reporting each file. */
    public static boolean isQuietMode(Context context) {
        return prefs().getBoolean("quiet_mode", false);
    }

    private static android.content.SharedPreferences prefs() {
        // The platform hands back the same SharedPreferences instance for a given name, so calling
        // this on every access is cheap.
        return com.blankj.utilcode.util.Utils.getApp()
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The home tabs as the tab request last answered them (JSON list). */
    public static String getLocalTabJson() {
        // Empty string, not null, when no tab list has been saved.
        return prefs().getString("tab_json", "");
    }

    public static void saveTabJson(String json) {
        prefs().edit().putString("tab_json", json).apply();
    }

    /** Review (audit) mode: the store is checking this build, no ads and fewer features. */
    public static boolean isReviewMode(Context context) {
        // Defaults to false, so until true is stored, ads show and features are on.
        return prefs().getBoolean("review_mode", false);
    }

    public static void setReviewMode(boolean review) {
        prefs().edit().putBoolean("review_mode", review).apply();
    }

    /** Whether the features beyond a job's plain flow are on: off while the store reviews the build. */
    public static boolean isFeatureEnabled(Context context) {
        return !isReviewMode(context);
    }

    /** Restricted mode: home shows no extras and back leaves at once. */
    public static boolean isRestrictedMode(Context context) {
        return prefs().getBoolean("restricted_mode", false);
    }

    public static boolean canShowAd() {
        // All the ad checks below reduce to this one negated review flag.
        return !isReviewMode(com.blankj.utilcode.util.Utils.getApp());
    }

    public static boolean canShowHomeAd() {
        return canShowAd();
    }

    public static boolean canShowInsertAd() {
        return canShowAd();
    }

    public static boolean shouldHideAd(Context context) {
        return !canShowAd();
    }

    public static boolean shouldSkipScreenAd(Context context) {
        return !canShowAd();
    }

    /** When the app was first started; recorded on the first ask. */
    public static long getFirstStartTime() {
        long time = prefs().getLong("first_start_time", 0L);
        // 0 marks the value as unset; the first caller stores the current time and later calls
        // return that stored time.
        if (time == 0L) {
            time = System.currentTimeMillis();
            prefs().edit().putLong("first_start_time", time).apply();
        }
        return time;
    }

    public static long getLastAdTime() {
        // Time of the last saveLastAdTime call, or 0 if none has run.
        return prefs().getLong("last_back_ad_time", 0L);
    }

    public static void saveLastAdTime() {
        prefs().edit().putLong("last_back_ad_time", System.currentTimeMillis()).apply();
    }

    /** The permission-guide configuration the server handed down, if any. */
    public static String getPermissionConfig(Context context) {
        return prefs().getString("permission_config", "");
    }

    /** The phone's health score on the home page. */
    public static void saveCurrentScore(int score) {
        saveCurrentScore((float) score);
    }

    public static void saveCurrentScore(float score) {
        prefs().edit().putFloat("current_score", score).apply();
    }

    public static int getCurrentScore() {
        // The cast drops the fraction: a saved 87.6 reads as 87.
        return (int) getSavedScore();
    }

    public static float getSavedScore() {
        return prefs().getFloat("current_score", 0f);
    }

    public static boolean isAnimationEnabled() {
        // Defaults to true, unlike the other flags here, so animation stays on until false is
        // stored.
        return prefs().getBoolean("animation_enabled", true);
    }

    /** A channel of an app market: content the market forbids stays hidden. */
    public static boolean isMarketChannel(Context context) {
        return prefs().getBoolean("market_channel", false);
    }

    public static boolean isOldUser() {
        // Plain negation of isNewUser, including its false on a failed lookup.
        return !isNewUser(com.blankj.utilcode.util.Utils.getApp());
    }

    public static boolean isHomeGuideShown() {
        return prefs().getBoolean("home_guide_shown", false);
    }

    public static void setHomeGuideShown() {
        prefs().edit().putBoolean("home_guide_shown", true).apply();
    }

    public static boolean isWidgetGuideShown() {
        return prefs().getBoolean("widget_guide_shown", false);
    }

    public static void setWidgetGuideShown(boolean shown) {
        prefs().edit().putBoolean("widget_guide_shown", shown).apply();
    }

    /** The day (DateUtils.getTodayDate) the phone-speed task was last done. */
    public static String getPhoneSpeedDate(Context context) {
        // Empty string when no date has been stored.
        return prefs().getString("phone_speed_date", "");
    }

    /** Counts the openings of the boost page. */
    public static void recordBoostOpen() {
        // Reads the count, 0 when absent, and writes it back plus one; the first call stores 1.
        prefs().edit().putInt("boost_open_count", prefs().getInt("boost_open_count", 0) + 1).apply();
    }

    /** When the boost last listed the running apps. */
    public static void recordBoostScan() {
        prefs().edit().putLong("boost_scan_time", System.currentTimeMillis()).apply();
    }

    /** A boost waits to be run (set by the entries that ask for one, cleared by the boost page). */
    public static void setBoostPending(Context context, boolean pending) {
        prefs().edit().putBoolean("boost_pending", pending).apply();
    }

    public static void setLastFlowAdTime(long time) {
        prefs().edit().putLong("last_flow_ad_time", time).apply();
    }

    /** The configuration last recorded by ConfigRecord.save() (JSON). */
    public static String getConfigJson() {
        return prefs().getString("config_json", "");
    }

    public static void saveConfigJson(String json) {
        prefs().edit().putString("config_json", json).apply();
    }
}
