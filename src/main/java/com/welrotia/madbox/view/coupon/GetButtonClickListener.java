package com.welrotia.madbox.view.coupon;

import android.view.View;

import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.util.Logger;

/**
 * '쿠폰다운받기' 버튼 클릭 정보 핸들링
 */
final class GetButtonClickListener implements View.OnClickListener {
    /**
     * Coupon Item 데이터
     */
    private final CouponListItem item;
    /**
     * 쿠폰 아이템 뷰
     */
    private CouponListItemView   itemView;

    /**
     * 쿠폰 다운 버튼 클릭 리스너 생성자
     * @param view 쿠폰 아이템 뷰
     * @param item 현재 쿠폰 아이템 데이터
     */
    GetButtonClickListener(final CouponListItemView view, final CouponListItem item) {
        this.itemView = view;
        this.item = item;
    }

    /**
     * 클릭 시 쿠폰 아이템 뷰에 쿠폰 받기를 요청한다.
     * @param v 클릭한 뷰
     */
    @Override
    public final void onClick(final View v) {
        Logger.logDebug(v.toString(), " 쿠폰 받기 버튼 클릭 !! ");
        // Requests the item captured at construction, so a view rebound to another item needs a
        // new listener or the old item is requested.
        CouponListItemView.openCouponModule(itemView, item);
    }
}
