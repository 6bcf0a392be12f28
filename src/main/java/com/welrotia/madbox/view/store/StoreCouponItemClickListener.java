/*
 * Opens a detail dialog for the tapped cell of the coupon view's staggered grid, keyed by that
 * item's goods id, only while input is enabled.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.view.WindowManager;

import com.welrotia.madbox.staggeredgridview.StaggeredItemClickListener;
import com.welrotia.madbox.util.AppUtils;

final class StoreCouponItemClickListener implements StaggeredItemClickListener {
	
	private StoreCouponView couponView;
	
	StoreCouponItemClickListener(StoreCouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public final void onItemClick(View v, int position, long id) {
		if (AppUtils.isInputEnabled()) {
			AppUtils.blockClicksBriefly();
			// The grid position is used directly as the adapter index.
			String goodsID = couponView.adapter.getItem(position).getGoods_id();
			StoreDetailDialog dialog = new StoreDetailDialog(couponView.getContext(), goodsID);
			
			// The window attributes are overwritten so the dialog fills the screen.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			
			dialog.getWindow().setAttributes(params);
			dialog.show();
		}
	}
}
