/*
 * Handles the init data requested by the purchase button. On code "0000" it saves the current
 * point balance in the dialog and broadcasts it through the controller. For an active member it
 * copies the already loaded item detail into storeDetail and shows the purchase confirmation.
 * Other members get the certification dialog. Any other code or a failure shows a toast.
 */
package com.welrotia.madbox.view.store;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.AppUtils;

final class InitListener implements DataCallback {
	private StoreDetailDialog storeDialog;

	InitListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onSuccess(Object jsonData) {

		InitProd initProd = (InitProd) jsonData;

		InitResult initResult = initProd.getResult_set();

		if ("0000".equals(initProd.getResult_code())) {
			// Integer.valueOf throws NumberFormatException unless the point string is a plain
			// integer; PurchaseListener later subtracts the price from this value.
			storeDialog.currentPoint = Integer.valueOf(initResult
					.getCurrent_point());
			MadboxController.getInstance().notifyCouponEvent(
					initResult.getCurrent_point(), null);
			if ("active".equals(initResult.getMember_fl())) {
				StoreDetailProd detailProd = storeDialog.detailJson
						.getProd();

				if (initProd != null) {
					StoreDetailResult detailResult = detailProd.getResult_set();
					storeDialog.storeDetail = detailResult;
					storeDialog.createPurchaseDialog().show();
				}
			} else {
				AppUtils.showCertificationDialog(storeDialog.getContext(), 0,
						"n", "y");
			}
		} else {
			Toast.makeText(storeDialog.getContext(),
					initProd.getResult_message(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure(String failMessage) {
		Toast.makeText(storeDialog.getContext(), failMessage, Toast.LENGTH_SHORT)
				.show();
	}
}
