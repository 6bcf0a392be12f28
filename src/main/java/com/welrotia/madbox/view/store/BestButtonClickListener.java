/*
 * Handles a click on the best tab button: it notifies the store view's tab listener when one is
 * set, then shows page 0 of the store view.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

final class BestButtonClickListener implements View.OnClickListener {
	
	private StoreView storeView;
	
	BestButtonClickListener(StoreView storeView) {
		this.storeView = storeView;
	}

	@Override
	public final void onClick(View v) {
		if (storeView.tabClickListener != null) {
			storeView.tabClickListener.onTabClick();
		}
		
		storeView.selectTab(0);
	}
}
