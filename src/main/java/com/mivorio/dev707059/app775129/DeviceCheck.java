/*
 * Reports whether the device maker matches one fixed name, ignoring case.
 */
package com.mivorio.dev707059.app775129;

import android.os.Build;

/**
 * Tells devices on which no app may set the wallpaper.
 */
public final class DeviceCheck {

	private DeviceCheck() {
	}

	/**
	 * Amazon's Fire devices keep the wallpaper to themselves.
	 */
	public static boolean isRestricted() {
		// The method is called on the constant, so a null manufacturer gives false.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
