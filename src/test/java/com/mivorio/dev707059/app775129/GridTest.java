package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

	@Test
	public void launcherShowsTitleThumbnailsAndBanner() throws Exception {
		Activity grid = Screens.startLauncher();
		assertTrue(grid instanceof Gallery142234);
		assertEquals("Gallery", grid.getTitle().toString());
		final RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
		assertEquals(4, recycler.getChildCount());
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < recycler.getChildCount(); i++) {
					if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) return false;
				}
				return true;
			}
		});
		LinearLayout ads = (LinearLayout) grid.findViewById(R.id.contentAdLayout);
		assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
	}
}
