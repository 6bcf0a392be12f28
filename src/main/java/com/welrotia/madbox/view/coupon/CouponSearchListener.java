/*
 * Runs a coupon search on the shared CouponView: it shows the progress layout, builds the query
 * and sends it with couponView.callback. It also stores the isHidden flag from onRecommandToggled
 * in hasLoaded.
 */
package com.welrotia.madbox.view.coupon;

import android.view.View;

import com.welrotia.madbox.item.CouponCategoryListItem;
import com.welrotia.madbox.item.CouponListPro;
import com.welrotia.madbox.view.search.RecommandListener;

import java.util.HashMap;

/**
 * 연관 그리고 사용자 선택 검색어에 따른 이동 처리를 담당하는 검색 리스너
 */
final class CouponSearchListener implements RecommandListener {
    private CouponView couponView;

    CouponSearchListener(CouponView view) {
        couponView = view;
    }

    @Override
    public void onSearch(int type, String keywordsId, String keyword) {
        couponView.progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();

        // When a category is chosen, its id narrows the search; index -1 searches all categories.
        if (couponView.currentCategoryIndex != -1) {
            CouponCategoryListItem item = couponView.categoryItems
                    .get(couponView.currentCategoryIndex);
            params.put("category_id", item.getId());
        }

        // Only type 10001 adds keyword_id; keyword is always sent.
        if (type == 10001) {
            params.put("keyword_id", keywordsId);
        }

        params.put("keyword", keyword);
        couponView.dataLoader.requestData(couponView.callback, "/ko/api/ad/couponlists", params, CouponListPro.class);
    }

    @Override
    public void onRecommandToggled(boolean isHidden) {
        couponView.hasLoaded = isHidden;
    }
}
