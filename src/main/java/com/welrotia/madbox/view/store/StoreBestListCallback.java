package com.welrotia.madbox.view.store;

import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.manager.MadboxController;

/**
 *  베스트 상품 목록 콜백 
 */
final class StoreBestListCallback implements DataCallback {
	
	private StoreBestListView bestListView;
	
	StoreBestListCallback(StoreBestListView bestListView) {
		this.bestListView = bestListView;
	}

	/**
	 * Every success hides progress and ends the refresh; items change only on code "0000".
	 * Keywords are passed on for any response that carries a result set, whatever its code.
	 */
	@Override
	public final void onSuccess(Object result) {
		StoreProd response = (StoreProd) result;
		
		bestListView.progressLayout.setVisibility(View.GONE);
		if (response != null && "0000".equals(response.getResult_code())) {
			bestListView.adapter.setItem(response.getResult_set().getList());
		}
		
		bestListView.listView.onRefreshComplete();
		bestListView.adapter.notifyDataSetChanged();
		
		if (response != null && response.getResult_set() != null) {
			MadboxController.getInstance().setSecondaryCouponKeywords(response.getResult_set().getKeyword_list());
		}
	}

	@Override
	public final void onFailure(String reason) {
		bestListView.progressLayout.setVisibility(View.GONE);
		bestListView.listView.onRefreshComplete();
	}
}
