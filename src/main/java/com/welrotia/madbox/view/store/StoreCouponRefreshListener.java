/*
 * Connects a pull-to-refresh on the coupon view's staggered grid to a reload of the coupon goods.
 * The refresh state is not ended here; StoreCouponCallback calls onRefreshComplete on couponList.
 */
package com.welrotia.madbox.view.store;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;
import com.welrotia.madbox.staggeredgridview.StaggeredGridView;

final class StoreCouponRefreshListener implements OnRefreshListener<StaggeredGridView> {
	
	private StoreCouponView couponView;
	
	StoreCouponRefreshListener(StoreCouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		couponView.loadCouponGoods();
	}
}
