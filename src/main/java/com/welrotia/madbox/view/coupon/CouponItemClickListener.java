/*
 * Handles taps on coupon grid items. An item of type "coupon" expands or collapses its
 * sub-description, and the grid adjusts by that height. Any other type is passed to the static
 * CouponView.pointItemClickListener when one is set.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;

import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.staggeredgridview.StaggeredItemClickListener;

/**
 * 쿠폰 아이템 클릭 시 이벤트 처리
 */
final class CouponItemClickListener implements StaggeredItemClickListener {
    private CouponView couponView;

    CouponItemClickListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onItemClick(View view, final int position, final long id) {
        // The adapter is indexed by the id argument cast to int, not by position.
        CouponListItem item = (CouponListItem) couponView.couponAdapter.getItem((int) id);
        if (item.getType().equals("coupon")) {
            CouponListItemView itemView = (CouponListItemView) view;

            boolean reverse = false;
            if (itemView.getSubDescriptSpread() == View.VISIBLE) {
                itemView.setSubDescriptSpread(View.GONE);
                reverse = false;
            } else {
                itemView.setSubDescriptSpread(View.VISIBLE);
                reverse = true;
            }

            // Height is read after the toggle; reverse is true when the sub-description was just
            // made visible.
            int height = itemView.getSubDescriptLayoutHeight();
            couponView.couponListView.onBottomViewExpand(reverse, height);

        } else {
            if (CouponView.pointItemClickListener != null) {
                CouponView.pointItemClickListener.onCouponSelected(item);
            }
        }
    }
}
