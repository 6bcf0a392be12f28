/*
 * Shows store goods in a grid by category. Each time the window gains focus after inflation, goods
 * the requester already holds are bound to a fresh grid adapter and the progress layout is hidden.
 * Otherwise page 1 of the "category" section is requested with StoreCategoryCallback as receiver.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.item.StoreResult;
import com.welrotia.madbox.json.GeneralJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreCategoryView extends RelativeLayout {

	RelativeLayout progressLayout;
	AQuery aq;

	private GeneralJson<StoreProd> dataRequester;

	private DataCallback<StoreProd> callback = new StoreCategoryCallback(this);

	public StoreCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreCategoryView(Context context) {
		super(context);
	}

	private void loadCategoryGoods() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("section", "category");
		dataRequester.requestData(callback,
				"/ko/api/store/lists", params, StoreProd.class);
	}

	/**
	 * Each call creates a new AQuery and a new StoreCategoryAdapter over data and sets them on
	 * best_grid, so regaining focus rebuilds the grid rather than refreshing it.
	 */
	final void setupGrid(List<StoreItem> data) {
		aq = new AQuery(this);
		StoreCategoryAdapter categoryAdapter = new StoreCategoryAdapter(this,
				getContext(), R.layout.grid_store_item_madbox, data);

		aq.id(R.id.best_grid).adapter(categoryAdapter)
				.itemClicked(new StoreCategoryItemClickListener(this,
						categoryAdapter));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		dataRequester = new GeneralJson<StoreProd>(getContext());

		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && dataRequester != null) {

			StoreProd prod = dataRequester.getProd();
			if (prod != null) {
				StoreResult result = prod.getResult_set();
				if (result != null) {
					ArrayList<StoreItem> itemList = result.getList();
					if (itemList != null && itemList.size() > 0) {
						progressLayout.setVisibility(GONE);
						setupGrid(result.getList());
						return;
					}
				}
			}
			// Reached when nothing usable is held; unlike the coupon view, this class does not
			// make the progress layout visible again here.
			loadCategoryGoods();
		}
	}
}
