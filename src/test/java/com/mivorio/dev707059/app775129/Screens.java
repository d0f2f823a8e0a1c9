/*
 * Test helpers shared by the suites. They start the launcher resolved from the manifest, or any
 * activity through Robolectric's full lifecycle. They also poll conditions while idling the main
 * looper, build a view's context menu, find menu items by title, and read streams or photo assets
 * into bytes.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Starts screens as Android does and drives them as a user would. */
final class Screens {

	static final String PHOTOS = "Gallery142234/gallery_775129_707059_142234/";

	/** Starts the activity that the manifest names as launcher. */
	static Activity startLauncher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolves the MAIN/LAUNCHER intent inside this package, so the tests follow whichever
		// activity the manifest marks.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo;
		return start(Class.forName(info.name).asSubclass(Activity.class), main);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Idles the main looper until the condition holds, for at most five seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// Sleeps 5 ms between checks so background threads can post results, then runs whatever
		// they posted to the main looper.
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the deadline and fails with "timed out".
		assertTrue("timed out", condition.call());
	}

	/** Waits until every cell of the grid shows its thumbnail. */
	static void waitForThumbnails(RecyclerView grid) throws Exception {
		waitFor(() -> {
			for (int i = 0; i < grid.getChildCount(); i++) {
				if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) return false;
			}
			return true;
		});
	}

	/** The context menu of a view, as a long press builds it. */
	static ContextMenu contextMenu(View view) {
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		// createContextMenu calls the view's context-menu listener, which registerForContextMenu
		// made the activity, so the activity fills the menu.
		view.createContextMenu(menu);
		return menu;
	}

	static MenuItem item(ContextMenu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			// contentEquals compares the title's characters, so spans in the title do not matter;
			// returns null when no item matches.
			if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
		}
		return null;
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies up to 8192 bytes per read until end of stream, then closes the input.
		for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	static byte[] asset(String name) throws IOException {
		return read(RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name));
	}

	private Screens() {
	}
}
