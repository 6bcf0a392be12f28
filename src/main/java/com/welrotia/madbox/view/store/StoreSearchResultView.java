/*
 * Shows store search results as a list and opens a full-screen product detail dialog for a tapped
 * row. StoreView shows it as its fourth page and feeds it through setResultData. That method
 * builds a fresh adapter each time and only then attaches this view as the click listener.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.AppUtils;

import java.util.ArrayList;

public class StoreSearchResultView extends RelativeLayout 
	implements AdapterView.OnItemClickListener {
	
	/**
	 * This stays null until setResultData runs, and clicks are only wired once it is set.
	 */
	private StoreListAdapter adapter = null;
	
	private ListView resultListView;
	private RelativeLayout progressLayout;
	
	/**
	 * This constructor does not look up the child views; onFinishInflate does that when the view
	 * is inflated from XML.
	 */
	public StoreSearchResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StoreSearchResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public StoreSearchResultView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Run from a constructor, these lookups find no children yet and leave the fields null; the
	 * call from onFinishInflate assigns them once the children exist.
	 */
	private void initViews() {
		resultListView = (ListView) findViewById(R.id.ad_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		if (AppUtils.isInputEnabled()) {
			AppUtils.blockClicksBriefly();
			
			String goodsId = adapter.getItem(position).getGoods_id();
			StoreDetailDialog dialog = new StoreDetailDialog(getContext(), goodsId);
			
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			
			dialog.getWindow().setAttributes(params);
			dialog.show();
		}
	}
	
	public void setResultData(ArrayList<StoreItem> items) {
		progressLayout.setVisibility(GONE);
		// A new adapter for each result set replaces the previous one rather than appending to it.
		adapter = new StoreListAdapter(getContext());
		adapter.setItem(items, true);
		adapter.notifyDataSetChanged();
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(this);
	}
}
