/*
 * Opens the category list when it is GONE and hides it otherwise, so an INVISIBLE list also
 * becomes GONE.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;

/**
 * 카테고리 목록 표시 토글 리스너
 */
final class CouponOngoingToggleListener implements View.OnClickListener {
    private CouponView couponView;

    CouponOngoingToggleListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onClick(View v) {
        if (couponView.categoryList.getVisibility() == View.GONE) {
            couponView.categoryList.setVisibility(View.VISIBLE);
        } else {
            couponView.categoryList.setVisibility(View.GONE);
        }
    }
}
