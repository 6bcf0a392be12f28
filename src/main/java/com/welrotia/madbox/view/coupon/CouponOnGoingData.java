/*
 * Holds the ids and names of the ongoing coupon and its ad, with empty-string defaults;
 * CouponOngoingClickListener reads the package-private fields directly to launch the module
 * screen.
 */
package com.welrotia.madbox.view.coupon;

import com.welrotia.madbox.ModuleActivityHolder;
import com.welrotia.madbox.util.Logger;

public final class CouponOnGoingData {
    String adId         = "";
    String couponId     = "";
    String couponName   = "";

    private String adName = "";

    private ModuleActivityHolder listener    = null;
    
    public final String getCouponId() {
        return couponId;
    }

    public final void setOnGoingListener(ModuleActivityHolder holder) {
        listener = holder;
    }
    
    public final void setCouponOnGoingData(String couponId, String couponName, String adId, String adName) {
        Logger.logError("###", "setCouponOnGoingData() couponId : " + couponId + " couponName : " + couponName + " adId : "+ adId + " adName :"+ adName);
        // Values are stored only while no ModuleActivityHolder is registered; once
        // setOnGoingListener has set a non-null holder, each call is logged but ignored.
        if(listener == null) {
            this.couponId   = couponId;
            this.couponName = couponName;
            this.adId       = adId;
            this.adName     = adName;
        }
    }
    
    public final String getCouponName() {
        return couponName;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getAdName() {
        return adName;
    }
}
