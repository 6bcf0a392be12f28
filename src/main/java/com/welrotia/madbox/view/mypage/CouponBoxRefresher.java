/*
 * Reloads the coupon box: any open detail views are removed before the coupons are loaded again.
 */
package com.welrotia.madbox.view.mypage;

public class CouponBoxRefresher {

	final CouponBoxView view;

	CouponBoxRefresher(CouponBoxView view) {
		this.view = view;
	}

	public void refresh() {
		view.removeDetailViews();
		view.loadCoupons();
	}

}
