/*
 * Sends the reward request when the confirm dialog's button is pressed, using the dialog's ad id
 * and the chosen item id.
 */
package com.welrotia.madbox.view;

import android.content.DialogInterface;
import android.view.View;

import com.welrotia.madbox.item.RewardProd;

import java.util.HashMap;

final class ConfirmRequestListener implements DialogInterface.OnClickListener {

	private RewardSelectDialog dialog;
	private final String itemId;
	
	ConfirmRequestListener(RewardSelectDialog dialog, String itemId) {
		this.dialog = dialog;
		this.itemId = itemId;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		// The progress layout stays up until RewardRequestCallback dismisses the dialog, on
		// success or on failure.
		dialog.progressLayout.setVisibility(View.VISIBLE);

		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("ad_id", dialog.adId);
		params.put("item_id", itemId);

		dialog.jsonRequester.requestData(dialog.rewardCallback, "/ko/api/ad/request_item", params, RewardProd.class);
	}
}
