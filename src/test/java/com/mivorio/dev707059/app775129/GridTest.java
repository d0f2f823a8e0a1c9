/*
 * Tests the launcher grid: its title, four cells with thumbnails, and a banner. It also tests how
 * the thumbnail cache treats a view that was rebound before the read ended, and that a tap starts
 * the detail screen at that index with no ad in between.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

	/**
	 * The stub banner is a TextView, the first child of the content ad layout.
	 */
	static String banner(Activity screen) {
		return ((TextView) ((LinearLayout) screen.findViewById(R.id.contentAdLayout)).getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherShowsTitleThumbnailsAndBanner() throws Exception {
		Activity grid = Screens.startLauncher();
		assertTrue(grid instanceof Gallery142234);
		assertEquals("Gallery", grid.getTitle().toString());
		RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
		assertEquals(4, recycler.getChildCount());
		Screens.waitForThumbnails(recycler);
		assertEquals("Ad", banner(grid));
	}

	@Test
	public void lateThumbnailSkipsAReboundViewAndIsThenServedFromTheCache() throws Exception {
		CaptionHelper helper = CaptionHelper.getInstance(RuntimeEnvironment.getApplication());
		// The helper lives for the whole process, so an earlier test may already have cached this
		// thumbnail.
		helper.thumbnails.clear();
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		String first = Screens.PHOTOS + "thumb_1.jpg";
		// Tagged for a different photo, as a recycled cell would be.
		view.setTag(Screens.PHOTOS + "thumb_2.jpg");
		assertNull(helper.getThumbnail(first, new ThumbnailTask(view, first)));
		Screens.waitFor(() -> helper.thumbnails.containsKey(first));
		// The path was cached, but the tag did not match, so the view stayed empty.
		assertNull(view.getDrawable());

		ThumbnailTask again = new ThumbnailTask(view, first);
		assertSame(helper.thumbnails.get(first), helper.getThumbnail(first, again));
		// A hit leaves the fresh task unexecuted.
		assertEquals(AsyncTask.Status.PENDING, again.getStatus());
	}

	@Test
	public void tapOpensThatPhotoAtOnceWithoutAnAd() throws Exception {
		Activity grid = Screens.startLauncher();
		((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1).performClick();
		Intent opened = shadowOf(grid).getNextStartedActivity();
		assertEquals(Gallery142234_Content.class.getName(), opened.getComponent().getClassName());
		// The extra carries the tapped cell's index: 1 for the second cell.
		assertEquals(1, opened.getIntExtra("index_position", -1));

		Gallery142234_Content detail = Screens.start(Gallery142234_Content.class, opened);
		assertEquals(1, detail.viewPager.getCurrentItem());
		assertEquals("Ad", banner(detail));
	}
}
