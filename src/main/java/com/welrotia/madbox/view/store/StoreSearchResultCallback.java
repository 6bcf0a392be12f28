/*
 * Handles the store search response. Code "0000" hands the list to the search result view and
 * shows that view. A null response or any other code shows a fixed toast, and a failure shows the
 * reason as a toast.
 */
package com.welrotia.madbox.view.store;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;

final class StoreSearchResultCallback implements DataCallback {

	private StoreView storeView;
	
	StoreSearchResultCallback(StoreView storeView) {
		this.storeView = storeView;
	}
	
	@Override
	public final void onSuccess(Object result) {

		StoreProd response = (StoreProd) result;
		if (response != null && "0000".equals(response.getResult_code())) {
			storeView.searchResultView.setResultData(
					response.getResult_set().getList());
			
			storeView.setSearchResultView(true);
		} else {
			Toast.makeText(storeView.getContext(), "검색 결과가 없습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure(String reason) {
		Toast.makeText(storeView.getContext(), reason, Toast.LENGTH_SHORT).show();
	}
}
