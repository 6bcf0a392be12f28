/*
 * Callback that TabSelectView uses to report a newly selected tab position.
 */
package com.welrotia.madbox.view;

public interface OnIndicateChangeListener {
	void onTabChanged(int index);
}
