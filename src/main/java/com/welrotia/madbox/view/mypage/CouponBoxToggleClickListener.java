/*
 * A click toggles the coupon box: an open detail view is removed, and with none open the box view
 * handles a dialog event instead.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class CouponBoxToggleClickListener implements View.OnClickListener {

    private CouponBoxView view;

    CouponBoxToggleClickListener(CouponBoxView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(view.hasDetailView()) {
            view.removeDetailViews();
        }
        else {
            view.notifyDialogEvent();
        }
    }

}
