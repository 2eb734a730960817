/*
 * Keeps, in one singleton, the system wallpaper bitmap and a fallback bitmap for the live
 * wallpaper to draw. register reads the wallpaper now and listens for ACTION_WALLPAPER_CHANGED to
 * read it again. getWallpaperBitmap reads it lazily and otherwise falls back to a preview resource
 * or a plain grey bitmap. Both bitmaps are guarded by the instance lock.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;

/**
 * The system wallpaper that the live wallpaper draws under its ball, kept up to date while registered.
 */
public final class WallpaperBitmapManager {
    private static final WallpaperBitmapManager INSTANCE = new WallpaperBitmapManager();

    /**
     * Null until read, and also when the wallpaper is not a BitmapDrawable or reading it threw.
     */
    private Bitmap currentWallpaper;
    private Bitmap wallpaperBitmap;
    private BroadcastReceiver receiver;

    private WallpaperBitmapManager() {
    }

    public static WallpaperBitmapManager getInstance() {
        return INSTANCE;
    }

    /** The system wallpaper as last read, or null before it was read. */
    public synchronized Bitmap getCurrentWallpaper() {
        return currentWallpaper;
    }

    /** The bitmap to show: the system wallpaper, else the preview picture, else a plain one of screen size. */
    public synchronized Bitmap getWallpaperBitmap() {
        // While reading keeps failing, every call queries WallpaperManager again before using the
        // fallback.
        if (currentWallpaper == null) {
            currentWallpaper = readSystemWallpaper(Utils.getApp());
        }
        if (currentWallpaper != null) {
            return currentWallpaper;
        }
        if (wallpaperBitmap == null) {
            wallpaperBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.bg_wall_preview_1);
        }
        // decodeResource yields null when the resource cannot be decoded to a bitmap. Math.max
        // guards createBitmap, which rejects a width or height of 0, so a screen reported 0 wide
        // gives a 1-pixel width.
        if (wallpaperBitmap == null) {
            wallpaperBitmap = Bitmap.createBitmap(Math.max(1, ScreenUtils.getScreenWidth()),
                    Math.max(1, ScreenUtils.getScreenHeight()), Bitmap.Config.ARGB_8888);
            wallpaperBitmap.eraseColor(Color.DKGRAY);
        }
        return wallpaperBitmap;
    }

    /** Reads the system wallpaper now and again each time it changes. */
    public synchronized void register(Context context) {
        // Runs on every call, so a later register also refreshes the bitmap; the receiver is still
        // registered only once.
        currentWallpaper = readSystemWallpaper(context);
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Read outside the lock so a slow WallpaperManager call does not block the
                // getters; only the assignment is synchronized.
                Bitmap bitmap = readSystemWallpaper(c);
                synchronized (WallpaperBitmapManager.this) {
                    currentWallpaper = bitmap;
                }
            }
        };
        // The application context ties the registration to the app rather than to the context
        // passed in.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    private static Bitmap readSystemWallpaper(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception e) {
            // no readable wallpaper
        }
        return null;
    }
}
