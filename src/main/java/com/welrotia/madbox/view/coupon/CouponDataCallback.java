/*
 * Receives the coupon list response and updates the shared CouponView. Every path ends the
 * pull-to-refresh and hides the progress layout. On success it also closes the category list,
 * binds the coupon and category lists to their adapters and hands the keyword list to
 * MadboxController.
 */
package com.welrotia.madbox.view.coupon;

import android.util.Log;
import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponListPro;
import com.welrotia.madbox.manager.MadboxController;

final class CouponDataCallback implements DataCallback {
    
    private CouponView couponView;
    CouponDataCallback(CouponView view) {
        couponView = view;
    }
    @Override
    public void onSuccess(final Object values) {
        final CouponListPro item = (CouponListPro) values;

        // 정상적으로 데이터를 반환하지 않은 경우 종료
        if (item == null || "0000".equals(item.getResult_code()) == false) {
            // Any result code other than "0000" ends the loading as a failure does and keeps the
            // items already shown.
            couponView.couponListView.onRefreshComplete();
            // Unlike the success path, this early return leaves the category list's visibility as
            // it is.
            couponView.progressLayout.setVisibility(View.GONE);
            return;
        }
        
        // 서버 호출 성공 시 프로그레스 바를 종료한다.
        couponView.progressLayout.setVisibility(View.GONE);
        couponView.categoryList.setVisibility(View.GONE);
        
        if (item != null) {
            // 1. 쿠폰 아이템 목록 바인딩
            couponView.couponItems = item.getResult_set().getList();
            // The field is replaced even when the new list is null or empty, but in that case the
            // adapter keeps showing the previous items.
            if(couponView.couponItems != null && couponView.couponItems.size() > 0) {
                couponView.couponAdapter.setItem(couponView.couponItems);
                couponView.couponAdapter.notifyDataSetChanged();
            }
            
            // 2. 카테고리 목록 바인딩
            couponView.categoryItems = item.getResult_set().getCategory_list();
            // The same holds here; CouponSearchListener looks up categoryItems by
            // currentCategoryIndex, which is a position in this adapter.
            if(couponView.categoryItems != null && couponView.categoryItems.size() > 0) {
                couponView.categoryAdapter.setItem(couponView.categoryItems);
                couponView.categoryAdapter.notifyDataSetChanged();
            }
            
            // 3. 중요키워드 설정
            MadboxController.getInstance().setPrimaryCouponKeywords(item.getResult_set().getKeyword_list());

            couponView.couponListView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(final String message) {
        Log.e(CouponView.class.toString(), "Message :" + message);
        couponView.couponListView.onRefreshComplete();
        couponView.progressLayout.setVisibility(View.GONE);
        couponView.categoryList.setVisibility(View.GONE);
    }
}
