/*
 * Sends a purchase request with the typed store password, the goods_id and the token that
 * InitListener stored in storeDetail. PurchaseListener handles the reply.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

final class PasswordConfirmListener implements View.OnClickListener {
	private StoreDetailDialog storeDialog;

	PasswordConfirmListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(View v) {
		// Counted before sending, so after five confirm taps without success PurchaseListener
		// shows the error dialog. Only the purchase button resets the count.
		storeDialog.purchaseFailCount++;

		String password = storeDialog.passwordEdit.getText().toString();
		String id = storeDialog.storeDetail.getGoods_id();
		String token = storeDialog.storeDetail.getToken();

		HashMap<String, String> param = new HashMap<String, String>();
		Logger.logDebug(storeDialog.logTag, "id : " + id);
		param.put("goods_id", id);
		param.put("token", token);
		param.put("password", password);

		storeDialog.purchaseJson.requestData(storeDialog.purchaseListener,
				"/ko/api/store/purchase_item", param,
				StoreDetailProd.class);

	}
}
