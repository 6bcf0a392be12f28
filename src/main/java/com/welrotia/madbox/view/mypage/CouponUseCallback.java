/*
 * Handles the reply to a coupon use request: the progress bar is hidden either way, and success
 * also toasts the server message and calls refresh on the detail view's reload listener when one
 * is set.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;

final class CouponUseCallback implements DataCallback {

	private CouponDetailBoxView view;

	CouponUseCallback(CouponDetailBoxView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Object object) {
		Prod prod = (Prod) object;
		view.progressBar.setVisibility(View.GONE);
		Toast.makeText(view.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
		if (view.reloadListener != null) {
			view.reloadListener.refresh();
		}
	}

	@Override
	public final void onFailure(String reason) {
		view.progressBar.setVisibility(View.GONE);
	}

}
