/*
 * Lists the goods of one category in a pull-to-refresh list inside a dialog. The constructor
 * inflates the layout, wires the adapter and listeners, and starts the first load; later loads
 * come from pull-to-refresh. CategoryDialogCallback reads progressLayout, adapter, listView,
 * titleText and categoryItem directly, so these package-private fields are state shared with it.
 */
package com.welrotia.madbox.view.store;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public final class StoreCategoryDialog extends Dialog {

	/**
	 * Both listeners are built during field initialization, before the constructor body runs, and
	 * each keeps a reference to this dialog.
	 */
	private DataCallback<StoreProd> callback = new CategoryDialogCallback(this);
	private OnRefreshListener<ListView> refreshListener = new CategoryDialogRefreshListener(this);
	
	RelativeLayout progressLayout;
	private GeneralJson<StoreProd> dataRequester;
	StoreItem categoryItem;
	
	StoreListAdapter adapter;
	PullToRefreshListView listView;
	TextView titleText;
	
	public StoreCategoryDialog(Context context, StoreItem item) {
		super(context, R.style.dialog_style);
		
		this.categoryItem = item;
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_store_category_madbox);
		
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		dataRequester = new GeneralJson<StoreProd>(getContext());
		
		listView = (PullToRefreshListView) findViewById(R.id.ad_list);
		titleText = (TextView) findViewById(R.id.title_text);
		
		adapter = new StoreListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategoryDialogItemClickListener(this));
		listView.setOnRefreshListener(refreshListener);
		
		((Button) findViewById(R.id.close_button)).setOnClickListener(new CategoryDialogCloseListener(this));
		
		// This runs last because the request needs dataRequester and categoryItem, both of which
		// are assigned above.
		loadCategoryGoods();
	}

	final void loadCategoryGoods() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Every load, including a refresh, asks for page 1 of the category that categoryItem
		// gives.
		params.put("page", "1");
		params.put("category_id", categoryItem.getCategory_id());
		dataRequester.requestData(callback, "/ko/api/store/category_lists", 
				params, StoreProd.class);
	}
}
