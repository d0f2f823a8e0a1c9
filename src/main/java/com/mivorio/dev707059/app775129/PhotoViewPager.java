/*
 * A ViewPager built from layout attributes that also holds, in a package-visible field, the view
 * of one page.
 */
package com.mivorio.dev707059.app775129;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail screen's pager of photos.
 */
public class PhotoViewPager extends ViewPager {

	/**
	 * The view of the page in use; the screen clears it when another page is selected.
	 */
	View currentView = null;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
