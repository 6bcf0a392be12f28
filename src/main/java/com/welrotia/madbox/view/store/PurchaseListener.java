/*
 * Handles the purchase reply on both the password and no-password paths. Code "0000" closes the
 * dialogs and subtracts the discount price from the balance saved by InitListener. It then writes
 * the new balance into the controller's cached init data and notifies listeners of it and of an ad
 * stop. Code "4304" only closes the password dialog. Other codes show the error dialog once five
 * attempts have failed. Each reply ends with a toast of the server message.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

final class PurchaseListener implements DataCallback {

	private StoreDetailDialog storeDialog;

	PurchaseListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onSuccess(Object jsonData) {

		StoreDetailProd purchaseProd = (StoreDetailProd) jsonData;

		Logger.logDebug(storeDialog.logTag,
				"mPurchaseJsonListener");

		if ("0000".equals(purchaseProd.getResult_code())) {

			if (storeDialog.passwordDialog != null) {
				storeDialog.passwordDialog.dismiss();
			}
			storeDialog.dismiss();
			int price = Integer.valueOf(storeDialog.storeDetail
							.getDiscount_price());
			// For example, a balance of 12000 and a price of 4500 leave 7500, which is stored and
			// broadcast as the string "7500".
			int newPoint = storeDialog.currentPoint - price;
			InitProd initProd = MadboxController.getInstance()
					.getInitPreLoad(storeDialog.getContext()).getProd();
			
			InitResult result = initProd.getResult_set();
			result.setCurrent_point(String.valueOf(newPoint));
			MadboxController.getInstance().notifyCouponEvent(
                    String.valueOf(newPoint), null);
			
			MadboxController.getInstance().notifyAdStop();
		} else if (purchaseProd.getResult_code().equals("4304")) {

			if (storeDialog.passwordDialog != null) {
				storeDialog.passwordDialog.dismiss();
			}

		} else {
			if (storeDialog.purchaseFailCount >= 5) {
				storeDialog.createPasswordErrorDialog().show();
			}
		}

		Toast.makeText(storeDialog.getContext(),
				purchaseProd.getResult_message(), Toast.LENGTH_LONG).show();

	}

	@Override
	public final void onFailure(String failMessage) {
		storeDialog.aq.id(R.id.ad_progressbar).visibility(View.GONE);
		if (storeDialog.passwordDialog != null) {
			storeDialog.passwordDialog.dismiss();
		}

		Toast.makeText(storeDialog.getContext(), failMessage, Toast.LENGTH_SHORT)
				.show();
	}
}
