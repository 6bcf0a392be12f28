/*
 * Closes the store detail dialog by calling dismiss when its close button is tapped.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private StoreDetailDialog storeDialog;

	CloseClickListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(View v) {
		storeDialog.dismiss();
	}
}
