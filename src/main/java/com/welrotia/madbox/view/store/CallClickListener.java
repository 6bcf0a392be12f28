/*
 * Handles a tap on the purchase button. It resets the password failure counter and requests fresh
 * init loading data, with the dialog's InitListener as the callback. It then disables the button
 * for one second.
 */
package com.welrotia.madbox.view.store;

import android.os.Handler;
import android.view.View;

import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;

final class CallClickListener implements View.OnClickListener {
	private StoreDetailDialog storeDialog;

	CallClickListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(View v) {
		// Each purchase attempt restarts the count that PurchaseListener compares with 5.
		storeDialog.purchaseFailCount = 0;
		MadboxController.getInstance()
				.getInitPreLoad(storeDialog.getContext())
				.requestData(storeDialog.initListener,
						"/ko/api/init/loading", InitProd.class);

		// Block repeated taps for a second
		storeDialog.callButton.setEnabled(false);
		Handler delayHandler = new Handler();
		// The Handler is created on the click thread, so EnableButtonRunnable also runs there,
		// 1000 ms later.
		delayHandler.postDelayed(new EnableButtonRunnable(storeDialog), 1000);
	}
}
