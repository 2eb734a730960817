package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, so on the SDK 35 runtime WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
