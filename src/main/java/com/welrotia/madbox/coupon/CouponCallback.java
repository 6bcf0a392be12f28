/*
 * Writes a reply's coupon id, item id, ad id, extra parameter and result back into the one coupon
 * item it was built for, through that item's setters.
 */
package com.welrotia.madbox.coupon;

import com.welrotia.madbox.item.ModuleResult;

public class CouponCallback {

    final CouponItem item;

    CouponCallback(CouponItem item) {
        this.item = item;
    }

	public void setItemData(String couponId, String itemId, String adId,
			String extraParam, ModuleResult result) {
		this.item.setAdId(adId);
		this.item.setExtraParam(extraParam);
		this.item.setCouponId(couponId);
		this.item.setItemId(itemId);
		this.item.setResult(result);
	}

	
}
