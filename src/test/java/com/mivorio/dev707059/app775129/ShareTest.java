/*
 * Checks that sharing sends a JPEG whose stream reads back the exact asset bytes. Sharing is tried
 * from the grid's context menu and from the detail screen's action bar and context menu. It also
 * checks that the asset provider rejects a path that names no asset.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** The bytes that a receiving app reads from the stream of the share chooser started last. */
	static byte[] shared(Activity screen) throws Exception {
		// The started activity is the chooser; its EXTRA_INTENT holds the ACTION_SEND intent.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reads the stream URI through the content resolver, as a receiving app would.
		return Screens.read(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream));
	}

	@Test
	public void gridContextMenuSharesThatPhoto() throws Exception {
		Gallery142234 grid = (Gallery142234) Screens.startLauncher();
		View cell = ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(2);
		// The third cell, index 2, maps to photo_3.jpg.
		grid.onContextItemSelected(Screens.item(Screens.contextMenu(cell), "Share"));
		assertArrayEquals(Screens.asset("photo_3.jpg"), shared(grid));
	}

	@Test
	public void detailActionBarAndContextMenuShareThePhotoOnScreen() throws Exception {
		Gallery142234_Content detail = Screens.start(Gallery142234_Content.class,
				new Intent().putExtra("index_position", 1));
		ArrayList<View> actions = new ArrayList<View>();
		// Finds the action bar's Share button by its content description.
		detail.getWindow().getDecorView().findViewsWithText(actions, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		actions.get(0).performClick();
		assertArrayEquals(Screens.asset("photo_2.jpg"), shared(detail));

		View photo = detail.getViewerFragment(1).getView().findViewById(R.id.photo);
		// The same page's photo, shared through its context menu, must give the same file.
		detail.onContextItemSelected(Screens.item(Screens.contextMenu(photo), "Share"));
		assertArrayEquals(Screens.asset("photo_2.jpg"), shared(detail));
	}

	@Test(expected = FileNotFoundException.class)
	public void providerRefusesAPathThatNamesNoAsset() throws Exception {
		// The authority is the provider class's full name; the asset does not exist, so openFd
		// fails and the provider throws.
		RuntimeEnvironment.getApplication().getContentResolver().openInputStream(
				Uri.parse("content://com.mivorio.dev707059.app775129.provider.FileAssetProvider/" + Screens.PHOTOS + "none.jpg"));
	}
}
