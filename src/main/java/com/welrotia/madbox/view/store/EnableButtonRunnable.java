/*
 * Re-enables the purchase button; CallClickListener posts it one second after disabling that
 * button.
 */
package com.welrotia.madbox.view.store;

final class EnableButtonRunnable implements Runnable {
	private StoreDetailDialog storeDialog;

	EnableButtonRunnable(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void run() {
		storeDialog.callButton.setEnabled(true);
	}
}
