/*
 * Callback that receives a tapped non-"coupon" item from the coupon grid.
 */
package com.welrotia.madbox.view.coupon;

import com.welrotia.madbox.item.CouponListItem;

public interface CouponItemSelectListener {
    void onCouponSelected(CouponListItem couponListItem);
}
