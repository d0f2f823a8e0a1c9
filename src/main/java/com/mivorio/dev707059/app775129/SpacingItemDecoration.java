/*
 * Converts a dp spacing to pixels once, with the display metrics at construction, and insets every
 * cell by that amount on all sides.
 */
package com.mivorio.dev707059.app775129;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the cells of a grid: the given dp, as pixels, around each cell.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public SpacingItemDecoration(Context context, int spacingDp) {
		// The cast truncates: 3 dp at density 1.5 gives 4.5, stored as 4 px.
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The same inset on every side means two neighbouring cells end up twice the spacing
		// apart.
		outRect.set(spacing, spacing, spacing, spacing);
	}
}
