/*
 * Dialog confirm handler that forwards the detail view and an int captured at construction to the
 * static CouponDetailBoxView.updateCoupon.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class CouponDeleteConfirmListener implements DialogInterface.OnClickListener {

    private CouponDetailBoxView view;
    private final int position;

    CouponDeleteConfirmListener(CouponDetailBoxView view, int position) {
        this.view = view;
        this.position = position;
    }

    /**
     * The dialog and which-button arguments are ignored, so any button routed to this listener
     * triggers the update.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position given at construction is passed unchanged to updateCoupon.
        CouponDetailBoxView.updateCoupon(view, position);
    }

}
