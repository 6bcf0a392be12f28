/*
 * Handles a click on the coupon tab button: it notifies any registered tab listener, then shows
 * page 1 of the store view.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

final class CouponButtonClickListener implements View.OnClickListener {
	
	private StoreView storeView;
	
	CouponButtonClickListener(StoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v) {
		if (storeView.tabClickListener != null) {
			storeView.tabClickListener.onTabClick();
		}
		storeView.selectTab(1);
	}
}
