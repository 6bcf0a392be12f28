/*
 * Hosts the store screen: three tab buttons switch among best, coupon and category pages, and a
 * fourth page shows search results in their place. onFinishInflate builds the pages in that index
 * order and wires the buttons. selectTab, setButtonCheckOn and setSearchResultView then toggle
 * visibility by those indices. The listener and callback classes in this package use currentTab,
 * dataRequester and searchCallback directly.
 */
package com.welrotia.madbox.view.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.view.search.RecommandListener;

import java.util.ArrayList;

public class StoreView extends LinearLayout {
	/**
	 * This is filled once in onFinishInflate: index 0 is best, 1 coupon, 2 category and 3 search
	 * results. Every method here depends on that order.
	 */
	private ArrayList<View> pages = new ArrayList<View>();
	private Button bestButton;
	private Button couponButton;
	private Button categoryButton;

	/**
	 * This holds the last tab chosen through selectTab and is restored when the search results are
	 * hidden.
	 */
	int currentTab = 0;
	private RecommandListener recommendListener = new StoreRecommendListener(this);
	StoreSearchResultView searchResultView;
	public StoreTabClickListener tabClickListener;
	DataCallback<StoreProd> searchCallback = new StoreSearchResultCallback(this);
	
	GeneralJson<StoreProd> dataRequester;
	
	public StoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreView(Context context) {
		super(context);
	}
	
	@SuppressLint("ResourceAsColor")
	final void selectTab(int index) {
		
		// currentTab is stored even for an index other than 0, 1 or 2, in which case no page or
		// button changes.
		currentTab = index;
		
		switch (index) {
			case 0:
				pages.get(0).setVisibility(VISIBLE);
				pages.get(2).setVisibility(GONE);
				pages.get(1).setVisibility(GONE);
				
				bestButton.setSelected(true);
				couponButton.setSelected(false);
				categoryButton.setSelected(false);
				
				break;
			case 1:
				pages.get(1).setVisibility(VISIBLE);
				pages.get(0).setVisibility(GONE);
				pages.get(2).setVisibility(GONE);
				
				bestButton.setSelected(false);
				couponButton.setSelected(true);
				categoryButton.setSelected(false);
				
				break;
			case 2:
				pages.get(1).setVisibility(GONE);
				pages.get(0).setVisibility(GONE);
				pages.get(2).setVisibility(VISIBLE);
				
				bestButton.setSelected(false);
				couponButton.setSelected(false);
				categoryButton.setSelected(true);
				break;
		}
		
		invalidate();
	}
	
	/**
	 * This only marks the given button as selected and leaves the others as they are; an index
	 * outside 0 to 2 does nothing.
	 */
	final void setButtonCheckOn(int index) {
		switch (index) {
			case 0:
				bestButton.setSelected(true);
				break;
			case 1:
				couponButton.setSelected(true);
				break;
			case 2:
				categoryButton.setSelected(true);
				break;
		}
	}
	
	/**
	 * Showing the results hides pages 0 to 2 but leaves the button state unchanged. Hiding them
	 * restores currentTab through selectTab, which also resets all three buttons.
	 */
	final void setSearchResultView(boolean visible) {
		if (visible) {
			pages.get(3).setVisibility(VISIBLE);
			pages.get(0).setVisibility(GONE);
			pages.get(2).setVisibility(GONE);
			pages.get(1).setVisibility(GONE);
		} else {
			pages.get(3).setVisibility(GONE);
			selectTab(currentTab);
		}
	}
	
	public RecommandListener getRecommandListener() {
		return recommendListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		pages.add(LayoutInflater.from(getContext()).inflate(R.layout.store_best_list_view_madbox, null));
		pages.add(LayoutInflater.from(getContext()).inflate(R.layout.store_coupon_view_madbox, null));
		pages.add(LayoutInflater.from(getContext()).inflate(R.layout.store_category_view_madbox, null));
		pages.add(LayoutInflater.from(getContext()).inflate(R.layout.store_search_result_list_view_madbox, null));
		
		bestButton = (Button) findViewById(R.id.best_button);
		bestButton.setSelected(true);
		bestButton.setOnClickListener(new BestButtonClickListener(this));

		couponButton = (Button) findViewById(R.id.coupon_button);
		couponButton.setSelected(false);
		couponButton.setOnClickListener(new CouponButtonClickListener(this));
		
		categoryButton = (Button) findViewById(R.id.category_button);
		categoryButton.setSelected(false);
		categoryButton.setOnClickListener(new CategoryButtonClickListener(this));
		
		addView(pages.get(0));
		addView(pages.get(1));
		pages.get(1).setVisibility(View.GONE);
		addView(pages.get(2));
		pages.get(2).setVisibility(View.GONE);
		// Page 3 is added visible here and is hidden by the setSearchResultView(false) call at the
		// end.
		addView(pages.get(3));

		dataRequester = new GeneralJson<StoreProd>(getContext());
		
		// The root of the search result layout must be a StoreSearchResultView, or this cast
		// fails.
		searchResultView = (StoreSearchResultView) pages.get(3);
		
		// Hiding the search results calls selectTab(0), so the first state shown is the best page
		// with only its button selected.
		setSearchResultView(false);
	}

	public void setAllButtonDisable() {
		bestButton.setSelected(false);
		couponButton.setSelected(false);
		categoryButton.setSelected(false);
	}
	
	public void setStoreViewTabClickListener(StoreTabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}
}
