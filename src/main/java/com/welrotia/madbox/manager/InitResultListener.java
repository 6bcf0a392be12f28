/*
 * Receives the reply to the init loading request that MadboxController.loadInit sends after
 * setting initState to 1. A 0000 result code stores the ongoing coupon and ad ids and names in
 * CouponOnGoingData and sets initState to 0. Any other code, or a transport failure, sets 2, which
 * lets a later loadInit call retry. Every registered ManagerListener is then told the outcome with
 * the result code or error text.
 */
package com.welrotia.madbox.manager;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;

final class InitResultListener implements DataCallback<InitProd> {

    private MadboxController controller;

    InitResultListener(MadboxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(InitProd initProd) {
        if ("0000".equals(initProd.getResult_code())) {

            // 진행 중인 쿠폰/광고 정보를 저장
            String ongoingCouponId = initProd.getResult_set().getOngoing_coupon_id();
            String ongoingCouponName = initProd.getResult_set().getOngoing_coupon_name();
            String ongoingAdId = initProd.getResult_set().getOngoing_ad_id();
            String ongoingAdName = initProd.getResult_set().getOngoing_ad_name();

            controller.couponOnGoingData.setCouponOnGoingData(ongoingCouponId, ongoingCouponName, ongoingAdId, ongoingAdName);
            controller.initState = 0;
        } else {
            // 성공 안했을때 처리
            controller.initState = 2;
        }
        // A listener that throws stops the loop and the exception is dropped, so the listeners
        // after it are skipped.
        try {
            for (ManagerListener listener : controller.listeners) {
                if (controller.initState == 0)
                    listener.onInitSuccess(initProd.getResult_code());
                else
                    listener.onInitFailure(initProd.getResult_code());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        // 실패시 동작
        controller.initState = 2;
        try {
            for (ManagerListener listener : controller.listeners) {
                if (controller.initState == 0)
                    listener.onInitSuccess(errorMessage);
                else
                    listener.onInitFailure(errorMessage);
            }
        } catch (Exception e) {
        }
    }
}
