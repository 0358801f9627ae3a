/*
 * Reports clicks on the centre view separately from clicks on items, which carry a zero-based
 * position.
 */
package com.meldetec.widget;

import android.view.View;

/**
 * Clicks on a CircleMenuLayout: the centre view, or the item at a position.
 */
public interface OnItemClickListener {

	public void onButtonClick(View view);

	public void onItemClick(View view, int position);
}
