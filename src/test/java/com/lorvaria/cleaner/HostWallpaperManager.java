/*
 * Replaces WallpaperManager in Robolectric runs that configure this shadow; getWallpaperInfo is
 * its only implemented method and returns null on every call.
 */
package com.lorvaria.cleaner;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper service: Robolectric's own shadow of WallpaperManager does not load on
 * SDK 35 (it names android.app.wallpaper.WallpaperDescription, which that SDK lacks). The host
 * device shows its default wallpaper: no live wallpaper is set.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
