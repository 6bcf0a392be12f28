/*
 * Lets a StoreView close BasicView's search panel when a store tab is clicked; it does nothing
 * when no panel is showing.
 */
package com.welrotia.madbox.view;

import com.welrotia.madbox.view.store.StoreTabClickListener;

final class BasicViewTabListener implements StoreTabClickListener {
	
	private BasicView basicView;
	
	BasicViewTabListener(BasicView basicView) {
		this.basicView = basicView;
	}
	
	@Override
	public final void onTabClick() {
		if(basicView.hasRecommandView()) {
    		basicView.removeRecommandView();
    	}
	}
}
