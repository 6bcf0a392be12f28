/*
 * Listener for the cancel choice of the purchase prompt; clicking adds nothing to the dialog's own
 * dismissal.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(StoreDetailDialog storeDialog) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
