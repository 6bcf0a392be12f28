/*
 * Handles a tap in the category list: puts the tapped category's name in the title, records the
 * current category on the shared CouponView and loads that category.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.welrotia.madbox.item.CouponCategoryListItem;

/**
 * 카테고리 리스트 클릭 리스너
 */
final class CouponCategoryClickListener implements AdapterView.OnItemClickListener {
    private CouponView couponView;

    CouponCategoryClickListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        CouponCategoryListItem item = (CouponCategoryListItem) couponView.categoryAdapter.getItem(position);
        couponView.categoryTitle.setText(item.getName());

        // An item id of -1 stores index -1, which other listeners read as no category;
        // loadCategory still receives the real position.
        if (Integer.valueOf(item.getId()) == -1) {
            couponView.currentCategoryIndex = -1;
        } else {
            couponView.currentCategoryIndex = position;
        }

        couponView.loadCategory(position);
    }
}
