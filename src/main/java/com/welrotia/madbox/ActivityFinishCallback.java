/*
 * Coupon listener that finishes the given module activity when the coupon manager reports an
 * update and also when it reports a clear. It treats both events the same way.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.manager.CouponEventListener;

/**
 * 쿠폰매니저에서 리턴시 액티비티 종료
 */
final class ActivityFinishCallback implements CouponEventListener {

    private MadboxModuleActivity activity;

    ActivityFinishCallback(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCouponUpdated() {
        activity.finish();
    }

    @Override
    public final void onCouponCleared() {
    	activity.finish();
    }
}
