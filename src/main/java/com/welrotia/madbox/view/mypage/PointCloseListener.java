/*
 * Close-button listener that, on each click, calls notifyDialogEvent on the PointView it was built
 * with.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class PointCloseListener implements View.OnClickListener {
	
	private PointView view;
	
	PointCloseListener(PointView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		view.notifyDialogEvent();
	}
}
