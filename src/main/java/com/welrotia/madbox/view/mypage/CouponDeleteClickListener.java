/*
 * Opens the coupon deletion prompt with mode 1, reaching the detail view through the load callback
 * that registered this listener.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class CouponDeleteClickListener implements View.OnClickListener {

    private CouponDetailLoadCallback callback;

    CouponDeleteClickListener(CouponDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.view.buildConfirmDialog("쿠폰을 삭제하시겠습니까?", 1).show();
    }

}
