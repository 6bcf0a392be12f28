/*
 * Pull-to-refresh on the coupon grid reloads the current category. When currentCategoryIndex is
 * -1, as CouponCategoryClickListener sets it for a category with id -1, it reloads every coupon
 * through loadAllCoupons instead.
 */
package com.welrotia.madbox.view.coupon;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;
import com.welrotia.madbox.staggeredgridview.StaggeredGridView;

/**
 * 쿠폰 리프레시 처리를 담당하는 리스너
 */
final class CouponRefreshListener implements OnRefreshListener<StaggeredGridView> {
    private CouponView couponView;

    CouponRefreshListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        if(couponView.currentCategoryIndex != -1) {
            couponView.loadCategory(couponView.currentCategoryIndex);
        } else {
            couponView.loadAllCoupons();
        }
    }
}
