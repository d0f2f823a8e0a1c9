package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric's WallpaperManager shadow names; without it WallpaperManager
 * fails to load on SDK 35.
 */
public final class WallpaperDescription {
}
