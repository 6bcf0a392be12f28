/*
 * Listener for the place dialog's close button: each click dismisses the dialog without calling
 * its select listener.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class PlaceDialogCloseListener implements View.OnClickListener {
	
	private PlaceDialog dialog;
	
	PlaceDialogCloseListener(PlaceDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
