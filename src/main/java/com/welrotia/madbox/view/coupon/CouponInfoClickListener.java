/*
 * Opens the my-page dialog with argument 2, in the CouponView's context, when the attached view is
 * clicked.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class CouponInfoClickListener implements View.OnClickListener {
    private CouponView couponView;

    CouponInfoClickListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showMyPageDialog(couponView.getContext(), 2);
    }
}
