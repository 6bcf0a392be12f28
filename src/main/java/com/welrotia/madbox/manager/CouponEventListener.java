package com.welrotia.madbox.manager;

/**
 * 쿠폰 상태 변경을 전달받는 listener
 */
public interface CouponEventListener {

    /**
     * Called from MadboxController.notifyCouponEvent after the ActionListener result.
     */
    void onCouponUpdated();
    /**
     * Called from MadboxController.notifyErrorEvent after onError.
     */
    void onCouponCleared();
}
