/*
 * Stores a chosen app locale in preferences, applies it to application and activity resources, and
 * restarts a screen so the change shows. changeLocale and followSystemLocale save either the
 * language and country or a decoded follow-system marker, update the application resources, then
 * relaunch the given activity or the launcher activity with a cleared task. applySavedLocale reads
 * the stored value back and applies it to the app and one activity; with nothing stored it changes
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * 多语言适配工具类
 */

public class LocaleUtils {

    private final static String localeKey = StringDecoder.decode("");

    private final static String systemLocaleValue = StringDecoder.decode("");

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private LocaleUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    /**
     * 当前Activity加载语言
     */
     public static void applySavedLocale(@NonNull Activity activity) {

        // 从配置读取locale string
        String localeString = PreferenceHelper.getString(localeKey);
        if (TextUtils.isEmpty(localeString)) {
            return;
        }

        // 跟随系统
        if (systemLocaleValue.equals(localeString)) {
            // In follow-system mode the locale comes from the system Resources, not the app's, so
            // an earlier app override is not read back.
            Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            LocaleUtils.updateLocale(Utils.getApp(), systemLocale);
            LocaleUtils.updateLocale(activity, systemLocale);
        }
        // 应用保存的locale
        else {
            // The stored value must split into exactly two parts, language then country, as
            // restartWithLocale writes it; any other count is logged and the locale is left
            // unchanged.
            String[] split = localeString.split(StringDecoder.decode(""));
            if (split.length != 2) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + localeString + StringDecoder.decode(""));
                return;
            }
            Locale locale = new Locale(split[0], split[1]);
            LocaleUtils.updateLocale(Utils.getApp(), locale);
            LocaleUtils.updateLocale(activity, locale);
        }
    }

    /**
     * 改变语言
     */
     public static void changeLocale(@NonNull Locale newLocale, Class<? extends Activity> reStartClazz) {
        changeLocaleInternal(newLocale, reStartClazz, false);
    }

    private static void changeLocaleInternal(@NonNull Locale newLocale, Class<? extends Activity> reStartActivity, boolean used) {
        // A null restart class is passed on as an empty name, which restartWithLocale replaces
        // with the launcher activity.
        if (reStartActivity == null) {
            restartWithLocale(newLocale, "", used);
            return;
        }
        restartWithLocale(newLocale, reStartActivity.getName(), used);
    }

    public static void changeLocaleToClass(@NonNull Locale locale, String reStartClass) {
        restartWithLocale(locale, reStartClass, false);
    }

    private static void restartWithLocale(@NonNull Locale locale, String reStartClass, boolean used) {

        // When used is true, the follow-system marker is stored instead of a concrete locale, so
        // later applySavedLocale calls track the system language even after it changes.
        if (used) {
            PreferenceHelper.putString(localeKey, systemLocaleValue);
        } else {
            PreferenceHelper.putString(localeKey, locale.getLanguage() + StringDecoder.decode("") + locale.getCountry());
        }
        LocaleUtils.updateLocale(Utils.getApp(), locale);

        Intent intent = new Intent();
        if (TextUtils.isEmpty(reStartClass)) {
            reStartClass = getLauncherActivityName();
        }
        // The component is resolved against the application package. CLEAR_TASK together with
        // NEW_TASK discards the existing back stack, so screens are recreated with the new
        // resources.
        intent.setComponent(new ComponentName(Utils.getApp(), reStartClass));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * 跟随系统
     */
    public static void  followSystemLocale(Class<? extends Activity> reStartActivity) {
        changeLocaleInternal(Resources.getSystem().getConfiguration().locale, reStartActivity,true);
    }

    public static void followSystemLocaleToClass(String reStartClass) {
        restartWithLocale(Resources.getSystem().getConfiguration().locale, reStartClass,true);
    }

    private static boolean equalsCharSequence(CharSequence cs1, CharSequence cs2) {
        // Null-safe content comparison: the same reference or both null is equal, and one null is
        // not. Strings use equals; other sequences of equal length are compared char by char.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length1 = cs1.length();
        int length2 = cs2.length();
        if (length1 == length2) {
            if (cs1 instanceof String && cs2 instanceof String) {
                return cs1.equals(cs2);
            } else {
                for (int i = 0; i < length1; i++) {
                    if (cs1.charAt(i) != cs2.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获取应用程序首个Activity name
     */
    private static String getLauncherActivityName() {
        Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(Utils.getApp().getPackageName());
        // Takes the first activity matching the decoded action and category in this package and
        // returns its class name, or the decoded default when resolveInfo is null.
        ResolveInfo resolveInfo = Utils.getApp()
                .getPackageManager()
                .queryIntentActivities(resolveIntent, 0).iterator().next();
        String name = StringDecoder.decode("");
        if (resolveInfo != null) {
            name = resolveInfo.activityInfo.name;
        }
        return name;
    }

    private static void updateLocale(Context context, Locale newLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale oldLocale = configuration.locale;
        // Skips reconfiguration when language and country already match the new locale, so
        // repeated calls with the same locale cost nothing.
        if (equalsCharSequence(oldLocale.getLanguage(), newLocale.getLanguage()) && equalsCharSequence(oldLocale.getCountry(), newLocale.getCountry())) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // From API 17 the locale is set with setLocale and a configuration context is created;
        // older versions assign the public field. Both paths finish with updateConfiguration,
        // which writes the locale into these Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(newLocale);
            context.createConfigurationContext(configuration);
        } else {
            configuration.locale = newLocale;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
