/*
 * Starts the detail screen under Robolectric with no index extra. For each page it compares the
 * title and caption with the string arrays, expects the caption hidden, and waits for Glide to set
 * the photo. It then recreates the activity and expects the current page's caption to still be
 * hidden.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	@Test
	public void pagesShowEachPhotoWithTitleAndHiddenCaptionThatStaysHiddenOnRecreate() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[] titles = res.getStringArray(R.array.Gallery142234_photo_titles);
		String[] captions = res.getStringArray(R.array.Gallery142234_photo_captions);
		ActivityController<Gallery142234_Content> controller = Robolectric.buildActivity(Gallery142234_Content.class,
				new Intent(RuntimeEnvironment.getApplication(), Gallery142234_Content.class)).setup();
		Gallery142234_Content detail = controller.get();
		// The loop runs over titles.length, so the string arrays and the pager must agree on four
		// pages.
		assertEquals(4, detail.pagerAdapter.getCount());
		for (int page = 0; page < titles.length; page++) {
			// false skips the scroll animation, so the page becomes current at once.
			detail.viewPager.setCurrentItem(page, false);
			View view = detail.getViewerFragment(page).getView();
			assertEquals(titles[page], ((TextView) view.findViewById(R.id.title)).getText().toString());
			TextView caption = (TextView) view.findViewById(R.id.caption);
			assertEquals(captions[page], caption.getText().toString());
			assertEquals(View.INVISIBLE, caption.getVisibility());
			ImageView photo = (ImageView) view.findViewById(R.id.photo);
			// Glide loads off the main thread; waitFor idles the main looper until the drawable
			// arrives.
			Screens.waitFor(() -> photo.getDrawable() != null);
		}

		detail = controller.recreate().get();
		View caption = detail.getViewerFragment(detail.viewPager.getCurrentItem()).getView().findViewById(R.id.caption);
		assertEquals(View.INVISIBLE, caption.getVisibility());
	}
}
