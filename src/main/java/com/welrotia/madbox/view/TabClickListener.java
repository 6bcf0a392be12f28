/*
 * Selects the clicked tab and redraws the strip, which calls the listener unless a silent
 * selection is pending.
 */
package com.welrotia.madbox.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	private TabSelectView tabSelectView;
	
	TabClickListener(TabSelectView tabSelectView) {
		this.tabSelectView = tabSelectView;
	}
	
	@Override
	public final void onClick(final View v) {
		tabSelectView.setCurrentIndex(v);
		tabSelectView.refreshTabs();
	}
}
