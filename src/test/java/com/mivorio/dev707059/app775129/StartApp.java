/*
 * Starts the launcher under Robolectric's native graphics and waits for every thumbnail. It prints
 * the title and the adapter's file names, then draws the decor view into an ARGB bitmap and saves
 * it as PNG.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app under Robolectric (mvn test -Dtest=StartApp): prints the launcher screen and
 * saves it as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Screens.startLauncher();
		RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler);
		Screens.waitForThumbnails(grid);
		System.out.println("Screen: " + screen.getTitle());
		System.out.println("Thumbnails: " + Arrays.toString(((Gallery142234.ThumbnailAdapter) grid.getAdapter()).fileNames));
		View root = screen.getWindow().getDecorView();
		// Sized from the decor view, which setup has already laid out.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, which under Maven is the project root, so
		// the file lands in target.
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		// PNG is lossless, so the quality argument of 100 has no effect.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshot.png");
	}
}
