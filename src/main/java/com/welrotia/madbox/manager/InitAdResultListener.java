/*
 * Turns the init reply into controller state: result code 0000 copies the ongoing coupon and ad
 * ids and names into CouponOnGoingData and sets initState to 0, while any other code or a request
 * failure sets 2. Each registered ManagerListener then gets onInitSuccess or onInitFailure.
 */
package com.welrotia.madbox.manager;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;

final class InitAdResultListener implements DataCallback<InitProd> {

    private MadboxController controller;

    InitAdResultListener(MadboxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(InitProd initProd) {
        // The constant comes first so a null result code takes the failure branch instead of
        // throwing.
        if ("0000".equals(initProd.getResult_code())) {

            // 진행 중인 쿠폰/광고 정보를 저장
            String ongoingCouponId = initProd.getResult_set().getOngoing_coupon_id();
            // result_set has to be present whenever the code is 0000, or these getters throw
            // before initState changes.
            String ongoingCouponName = initProd.getResult_set().getOngoing_coupon_name();
            String ongoingAdId = initProd.getResult_set().getOngoing_ad_id();
            String ongoingAdName = initProd.getResult_set().getOngoing_ad_name();


            controller.couponOnGoingData.setCouponOnGoingData(ongoingCouponId, ongoingCouponName, ongoingAdId, ongoingAdName);
            controller.initState = 0;
            if (controller.getAdHolder() != null) {
                controller.getAdHolder();
            }
        } else {
            // 성공 안했을때 처리
            controller.initState = 2;
        }
        try {
            // An exception from any listener, including one that adds or removes listeners
            // mid-loop, ends the loop silently.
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
