/*
 * Handles the reply to the reward request and dismisses the dialog in every case. A "0000" result
 * code passes the new point total and the message to the controller. It also stops the ad when the
 * cancel button is visible, which RewardSelectClickListener sets when a list row is picked. Any
 * other code, and any failure, shows a toast instead.
 */
package com.welrotia.madbox.view;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.RewardProd;

final class RewardRequestCallback implements DataCallback<RewardProd> {

	private RewardSelectDialog dialog;
	
	RewardRequestCallback(RewardSelectDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(final RewardProd prod) {
		if ("0000".equals(prod.getResult_code())) {
			dialog.manager.notifyCouponEvent(prod.getResult_set().getTotal_point(), prod.getResult_message());

			if(dialog.cancelButton.getVisibility() == View.VISIBLE) {
				dialog.manager.notifyAdStop();
			}
		} else {
			Toast.makeText(dialog.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
		}

		dialog.dismiss();
	}

	@Override
	public final void onFailure(final String message) {
		Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();

		dialog.dismiss();
	}

}
