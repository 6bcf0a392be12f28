/*
 * Opens the search panel: it inflates a fresh RecommandView, wires it to the current page and adds
 * it to the tab row. The search button stays hidden until removeRecommandView shows it again. On
 * page 0 the panel uses the coupon page's listener. On page 1 it also disables the store page's
 * buttons and gives that page the tab listener that closes the panel. On any other page the panel
 * gets no listener.
 */
package com.welrotia.madbox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.view.coupon.CouponView;
import com.welrotia.madbox.view.search.RecommandView;
import com.welrotia.madbox.view.store.StoreView;

final class SearchButtonListener implements View.OnClickListener {

	private BasicView basicView;
	
	SearchButtonListener(BasicView basicView) {
		this.basicView = basicView;
	}
	
	@Override
	public final void onClick(View v) {
		LayoutInflater inflater = (LayoutInflater) basicView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		basicView.recommandLayout = (RelativeLayout) inflater.inflate(R.layout.recommand_view_madbox, null);
		
		RecommandView recommandView = ((RecommandView)basicView.recommandLayout);
		
		if(basicView.currentTab == 0) {
			CouponView couponView = (CouponView)basicView.bodyViews.get(0);
			recommandView.setRecommandListener(couponView.getRecommandListener(), 0);
		} else if(basicView.currentTab == 1) {
			StoreView storeView = (StoreView)basicView.bodyViews.get(1);
			storeView.setStoreViewTabClickListener(basicView.storeTabListener);
			storeView.setAllButtonDisable();
			recommandView.setRecommandListener(storeView.getRecommandListener(), 1);
		}
		basicView.searchButton.setVisibility(View.GONE);
		basicView.tabLayout.addView(basicView.recommandLayout);
	}
}
