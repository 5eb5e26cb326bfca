package android.app.wallpaper;

/**
 * Stand-in for a platform class of Android 16 (SDK 36) that the SDK 35 jar lacks. Robolectric
 * 4.18.1's WallpaperManager shadow names it in its method signatures, so without it WallpaperManager
 * cannot load under Robolectric on SDK 35. Test classpath only; nothing calls it.
 */
public final class WallpaperDescription {
}
