package com.welrotia.madbox.view.store;

/**
 *  탭 버튼 클릭 시 호출 
 */
public interface StoreTabClickListener {

	/**
	 * Runs before selectTab, so the previous tab is still showing.
	 */
	void onTabClick();
}
