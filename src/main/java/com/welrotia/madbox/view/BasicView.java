/*
 * Hosts a tab strip (TabSelectView) and a ViewPager whose pages are in bodyViews, and keeps the
 * two in step in both directions. A tab click reaches onTabChanged, which moves the pager. A swipe
 * reaches onPageSelected, which updates the strip without notifying back. SearchButtonListener can
 * add a search panel to the tab row, and it is removed on any page change or store tab click. Page
 * 0 must be a CouponView, because several methods cast it.
 */
package com.welrotia.madbox.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.BasicItem;
import com.welrotia.madbox.view.coupon.CouponView;
import com.welrotia.madbox.view.search.RecommandView;
import com.welrotia.madbox.view.store.StoreTabClickListener;

import java.util.ArrayList;
import java.util.List;

public class BasicView extends RelativeLayout implements ViewPager.OnPageChangeListener, OnIndicateChangeListener{
	
	LinearLayout tabLayout;
	RelativeLayout recommandLayout;
	
	private TabSelectView tabSelectView;
	private ViewPager viewPager;
	
	ImageView searchButton;
	
	/**
	 * Filled by BasicPagerAdapter and read by SearchButtonListener, which casts positions 0 and 1
	 * to CouponView and StoreView.
	 */
	List<View> bodyViews = new ArrayList<View>();
	
	/**
	 * Last page index from the pager or the strip; it picks whose listeners the search panel gets
	 * and whether closing it reloads coupons.
	 */
	int currentTab = 0;
	
	StoreTabClickListener storeTabListener = new BasicViewTabListener(this);
	
	public BasicView(final Context context) {
		super(context);
	}
	
	public BasicView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasicView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Index 2 turns the search button off and makes it unclickable; every other index turns it
	 * back on.
	 */
	private void updateTab(final int i) {
		currentTab = i;
		
		setSearchButton(!(i == 2));
	}
	
	private void setSearchButton(boolean isOn) {
		searchButton.setClickable(isOn);
		
		if(isOn) {
			searchButton.setBackgroundResource(R.drawable.search_button_on_madbox);
		} else {
			searchButton.setBackgroundResource(R.drawable.search_button_off_madbox);
		}
	}
	
	@Override
	public final void onTabChanged(final int index) {
		viewPager.setCurrentItem(index, true);
		
		updateTab(index);
	}
	
	/**
	 * True while any direct child of the tab row is a RecommandView, that is, while the panel
	 * added by SearchButtonListener is showing.
	 */
	public final boolean hasRecommandView() {
		final int j = tabLayout.getChildCount();
    	boolean flag = false;
    	
    	for(int i = 0; i < j; i ++) {
    		if(tabLayout.getChildAt(i) instanceof RecommandView) {
    			flag = true;
    			break;
    		}
    	}
    	
    	return flag;
	}

	/**
	 * Brings back the search button that was hidden when the panel was added. On page 0 the coupon
	 * page also reloads its current category.
	 */
	public final void removeRecommandView() {
		searchButton.setVisibility(View.VISIBLE);
		tabLayout.removeView(recommandLayout);
		if(currentTab == 0) {
			final CouponView checkView = (CouponView) bodyViews.get(0);
			checkView.reloadCurrentCategory();
		}
	}
	
	public final void loadCoupons(){
		final CouponView checkView = (CouponView) bodyViews.get(0);
    	if(checkView != null) {
    		if(!hasRecommandView()) {
    			checkView.reloadCoupons();
    		}
    	}
	}
	
	public final void refreshCoupons(){
		final CouponView couponView = (CouponView) bodyViews.get(0);
		if(couponView != null) {
			couponView.showNotOngoing();
		}
	}

	/**
	 * View lookups and listener wiring happen only here, so this view works only when inflated
	 * from XML; until then searchButton, tabLayout and viewPager are null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		tabSelectView = (TabSelectView) findViewById(R.id.tab_view);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		tabSelectView.setOnIndicateChangeListener(this);
		viewPager.setOnPageChangeListener(this);
		
		searchButton = (ImageView) findViewById(R.id.search_button);
		searchButton.setOnClickListener(new SearchButtonListener(this));
	}
	
	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		if(hasRecommandView()) {
			removeRecommandView();
		}
		
		// Passing false stops the strip from calling onTabChanged, which would drive the pager
		// again.
		tabSelectView.setCurrentTab(position, false);
		
		updateTab(position);
	}
	
	public void setMovePage(final int page) {
		viewPager.setCurrentItem(page);
	}
	
	public void setupLayout(final ArrayList<BasicItem> listItem) {
		// A null or empty list leaves both the strip and the pager without content.
		if(listItem == null || listItem.size() == 0) return;
		
		tabSelectView.setupLayout(listItem);
		viewPager.setAdapter(new BasicPagerAdapter(this, listItem));
	}
}
