/*
 * Keeps the source of a wallpaper request and the preview-event parameters as decoded strings. It
 * starts the system flow for setting the app's live wallpaper and checks whether that wallpaper is
 * in use. wallpaperSource is mutable static state, shared by every caller that sets or reads it.
 * Both methods name the service by the same class-name constant, so moving that service class
 * means changing the constant.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The live wallpaper: where a request to set it came from, the system chooser for it, and whether it is set.
 */
public final class Constants3 {

    /** Where the current request to set the wallpaper came from. */
    public static String wallpaperSource = StringDecoder.decode("");

    /** Parameters of the wallpaper preview event. */
    public static final String PREVIEW_PARAM = StringDecoder.decode("");

    /** The app's live wallpaper service. */
    public static final String LIVE_WALLPAPER_SERVICE = "com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService";

    private Constants3() {
    }

    /** Opens the system's live-wallpaper chooser on LiveWallpaperService; the result comes back to the activity. */
    public static void startSetWallpaper(Activity activity, int requestCode) {
        // The change-live-wallpaper action carries the component extra, which opens the preview of
        // this service directly.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, LIVE_WALLPAPER_SERVICE));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // If the direct preview cannot be started, this falls back to the general
            // live-wallpaper chooser, where the user must pick the wallpaper. A failure here is
            // not caught and reaches the caller.
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        }
    }

    /** True when the system's live wallpaper is this app's LiveWallpaperService. */
    public static boolean isLiveWallpaperSet(Context context) {
        // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper, so a
        // still image counts as not set.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Both the package and the service name must match, so another app's service with the same
        // class name does not count.
        return info != null && context.getPackageName().equals(info.getPackageName())
                && LIVE_WALLPAPER_SERVICE.equals(info.getServiceName());
    }
}
