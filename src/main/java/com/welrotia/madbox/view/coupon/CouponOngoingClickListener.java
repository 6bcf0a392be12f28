/*
 * Reopens the ongoing coupon's module screen. It copies the ad id, coupon id and coupon name held
 * by MadboxController into a MadboxModuleActivity intent tagged with request_type "ongoing", then
 * starts it from the CouponView's context.
 */
package com.welrotia.madbox.view.coupon;

import android.content.Intent;
import android.view.View;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.manager.MadboxController;

/**
 * 진행 중인 쿠폰 클릭 리스너 클래스
 */
final class CouponOngoingClickListener implements View.OnClickListener {
    private CouponView couponView;

    CouponOngoingClickListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onClick(View view) {
        // Reads the controller's ongoing coupon data, not the view this listener holds. A couponId
        // of "0" makes the click do nothing.
        if (!MadboxController.getInstance().getCouponOnGoingData().couponId.equals("0")) {
            String ad_id = MadboxController.getInstance().getCouponOnGoingData().adId;
            String coupon_id = MadboxController.getInstance().getCouponOnGoingData().couponId;
            String coupon_name = MadboxController.getInstance().getCouponOnGoingData().couponName;
            Intent intent = new Intent(couponView.getContext(), MadboxModuleActivity.class);
            intent.putExtra("ad_id", ad_id);
            // A fixed position of -1 is sent here, where CouponQuestDialog sends the tapped row's
            // position.
            intent.putExtra("position", -1);
            intent.putExtra("coupon_id", coupon_id);
            intent.putExtra("coupon_name", coupon_name);
            intent.putExtra("request_type", "ongoing");
            // REORDER_TO_FRONT brings an already running MadboxModuleActivity forward rather than
            // starting a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            couponView.getContext().startActivity(intent);
        }
    }
}
