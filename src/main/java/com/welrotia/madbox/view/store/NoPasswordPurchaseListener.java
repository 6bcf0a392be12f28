/*
 * Buys the item without a store password when the user skips password setup. It closes the detail
 * dialog and posts goods_id, token and an empty password to the purchase endpoint.
 * PurchaseListener handles the reply.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

final class NoPasswordPurchaseListener implements
		DialogInterface.OnClickListener {
	private StoreDetailDialog storeDialog;

	NoPasswordPurchaseListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissing only hides the dialog; its fields stay readable, so storeDetail and
		// purchaseJson are still used below.
		storeDialog.dismiss();

		String id = storeDialog.storeDetail.getGoods_id();
		String token = storeDialog.storeDetail.getToken();
		String password = "";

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
