/*
 * Handles the reply to a coupon list request for a CouponBoxView. It hides the view's progress bar
 * first, then, on result code "0000", shows the coupons, or shows the empty view when the set is
 * null or empty.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponProd;
import com.welrotia.madbox.item.CouponResult;

import java.util.ArrayList;

final class CouponResultCallback implements DataCallback {
	
	private CouponBoxView boxView;

	CouponResultCallback(CouponBoxView boxView) {
		this.boxView = boxView;
	}
	
	@Override
	public final void onSuccess(Object result) {
		CouponProd resultProd = (CouponProd) result;
		// The bar is hidden before any check, so a null reply or a code other than "0000" leaves
		// the bar gone and changes nothing else.
		boxView.progressBar.setVisibility(View.GONE);

		if (resultProd != null) {
			if ("0000".equals(resultProd.getResult_code())) {

				ArrayList<CouponResult> coupons = resultProd.getResult_set();
				if (coupons != null && coupons.size() > 0) {
					CouponBoxView.showCoupons(boxView, coupons);
				}
				else {
					CouponBoxView.showEmptyView(boxView);
				}
			}
		}
	}

	@Override
	public final void onFailure(String message) {
		// Failure only hides the progress bar, and the message is dropped.
		boxView.progressBar.setVisibility(View.GONE);
	}
}
