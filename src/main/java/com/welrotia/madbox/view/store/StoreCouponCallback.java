/*
 * Fills the coupon view from the coupon goods response. The spinner is hidden on every outcome.
 * Code "0000" stores the returned list in couponItems and hands it to the adapter, and code 4101
 * shows a fixed toast.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;

final class StoreCouponCallback implements DataCallback {
	
	private StoreCouponView couponView;
	
	StoreCouponCallback(StoreCouponView couponView) {
		this.couponView = couponView;
	}
	
	@Override
	public final void onSuccess(Object result) {
		StoreProd response = (StoreProd) result;
		
		couponView.progressLayout.setVisibility(View.GONE);
		if (response != null) {
			couponView.progressLayout.setVisibility(View.GONE);
			
			if ("0000".equals(response.getResult_code())) {
				couponView.couponItems = response.getResult_set().getList();
				couponView.adapter.setItems(couponView.couponItems);
				couponView.adapter.notifyDataSetChanged();
			} else if ("4101".equals(response.getResult_code())) {
				Toast.makeText(couponView.getContext(), "검색 결과가 없습니다.", Toast.LENGTH_SHORT).show();
			} 

			// The refresh ends for any non-null response, whatever its code, but stays active when
			// the response is null.
			couponView.couponList.onRefreshComplete();
		}
	}

	@Override
	public final void onFailure(String reason) {
		couponView.progressLayout.setVisibility(View.GONE);
		couponView.couponList.onRefreshComplete();
	}
}
