/*
 * A one-method callback that receives the index of the touched item.
 */
package com.mivorio.dev707059.app775129;

/**
 * Told which item of a list was touched.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
