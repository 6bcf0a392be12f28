/*
 * On click, sends init state 0 through the shared controller, then has the coupon box view handle
 * a dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.manager.MadboxController;

final class CouponBoxResetClickListener implements View.OnClickListener {

    private CouponBoxView view;

    CouponBoxResetClickListener(CouponBoxView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MadboxController.getInstance().notifyInitState(0);
        view.notifyDialogEvent();
    }

}
