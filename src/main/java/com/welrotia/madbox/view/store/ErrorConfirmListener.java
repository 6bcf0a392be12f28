/*
 * Confirms the five-failures password error. It closes the password input dialog if one was
 * opened, then closes the store detail dialog.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

final class ErrorConfirmListener implements DialogInterface.OnClickListener {
	private StoreDetailDialog storeDialog;

	ErrorConfirmListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (storeDialog.passwordDialog != null) {
			storeDialog.passwordDialog.dismiss();
		}
		storeDialog.dismiss();
		
	}
}
