/*
 * Sends the user to password setup instead of buying, by opening the my-page dialog through
 * AppUtils with the detail dialog's context and the value 1.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.util.AppUtils;

final class SetupPasswordListener implements DialogInterface.OnClickListener {
	private StoreDetailDialog storeDialog;

	SetupPasswordListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.showMyPageDialog(storeDialog.getContext(), 1);
	}
}
