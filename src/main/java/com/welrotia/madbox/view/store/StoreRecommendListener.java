/*
 * Lets the search recommendation UI drive the store view. A search sends a store-wide
 * category_lists request whose answer goes to the view's searchCallback. Turning recommendations
 * off leaves the search results and returns to the last selected tab.
 */
package com.welrotia.madbox.view.store;

import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.view.search.RecommandListener;

import java.util.HashMap;

final class StoreRecommendListener implements RecommandListener {

	private StoreView storeView;
	
	StoreRecommendListener(StoreView storeView) {
		this.storeView = storeView;
	}
	
	@Override
	public final void onSearch(int type, final String keywordID, String keywordName) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		// Only type 10001 adds keyword_id; other types search by keyword name alone.
		if (type == 10001) {
			params.put("keyword_id", keywordID);
		}
		
		params.put("keyword", keywordName);
		params.put("category_id", "all");
		
		storeView.dataRequester.requestData(storeView.searchCallback,
				"/ko/api/store/category_lists", params, StoreProd.class);
	}

	@Override
	public final void onRecommandToggled(boolean status) {
		if (!status) {
			storeView.setSearchResultView(false);
			storeView.setButtonCheckOn(storeView.currentTab);
			storeView.selectTab(storeView.currentTab);
		}
	}

}
