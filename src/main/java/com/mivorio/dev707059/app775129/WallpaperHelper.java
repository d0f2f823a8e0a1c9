/*
 * Two SDK checks, against Eclair (level 5) and KitKat (level 19), plus one call that starts
 * ACTION_SET_WALLPAPER with no data attached.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The platform's own ways of setting the wallpaper, for when no app takes the photo.
 */
public final class WallpaperHelper {

	private WallpaperHelper() {
	}

	/**
	 * Whether a device below Gingerbread still hands the photo to a "set as" chooser: from
	 * Eclair on it does; older ones get the wallpaper set directly.
	 */
	public static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * Whether the platform's own wallpaper picker is there: the launcher's picker takes
	 * ACTION_SET_WALLPAPER with its own photos and crop from KitKat on.
	 */
	public static boolean isAvailable() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * Opens the platform's own wallpaper picker.
	 */
	public static void show(Activity activity) {
		// startActivity throws ActivityNotFoundException when no activity handles this action.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
