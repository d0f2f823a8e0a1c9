/*
 * Two mutable static ints, 2048 each at first, that image loading reads as its largest decode
 * size.
 */
package com.mivorio.dev707059.app775129;

/**
 * The largest bitmap the GPU can draw. MaxTextureSizeLinearLayout sets the device's own
 * limits once it is drawn; until then the size every device's GPU allows.
 */
public final class TextureLimits {

	static int maxBitmapWidth = 2048;
	static int maxBitmapHeight = 2048;

	private TextureLimits() {
	}
}
