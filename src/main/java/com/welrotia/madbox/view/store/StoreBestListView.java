/*
 * Shows recommended store goods in a pull-to-refresh list. onFinishInflate builds the requester,
 * the adapter and the listeners. Each time the window gains focus, items the requester already
 * holds are shown and the progress layout is hidden; otherwise page 1 of the "recommend" section
 * is requested with StoreBestListCallback as receiver. Tapping a row opens a full-screen
 * StoreDetailDialog for its goods id.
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
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.item.StoreResult;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;
import com.welrotia.madbox.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreBestListView extends RelativeLayout implements
		AdapterView.OnItemClickListener {

	PullToRefreshListView listView;
	RelativeLayout progressLayout;
	StoreListAdapter adapter = null;

	private GeneralJson<StoreProd> dataRequester;

	private DataCallback<StoreProd> callback = new StoreBestListCallback(this);
	private OnRefreshListener<ListView> refreshListener = new BestListRefreshListener(
			this);

	public StoreBestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreBestListView(Context context) {
		super(context);
	}

	/**
	 * Always requests page 1 of the recommend section; the reply goes to callback, not back to
	 * this method.
	 */
	final void loadBestList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("section", "recommend");
		dataRequester.requestData(callback,
				"/ko/api/store/lists", params, StoreProd.class);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		dataRequester = new GeneralJson<StoreProd>(getContext());
		listView = (PullToRefreshListView) findViewById(R.id.ad_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		adapter = new StoreListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Taps are dropped unless AppUtils allows input, and each accepted tap calls
		// blockClicksBriefly before the dialog is built.
		if (AppUtils.isInputEnabled()) {
			AppUtils.blockClicksBriefly();
			// List positions are one ahead of adapter items, so list position 1 reads item 0, and
			// position 0 would give index -1.
			StoreItem productInfo = adapter.getItem(position - 1);
			String goodsId = productInfo.getGoods_id();
			final StoreDetailDialog dialog = new StoreDetailDialog(getContext(),
					goodsId);

			WindowManager.LayoutParams layoutParams = dialog.getWindow()
					.getAttributes();
			// Width and height are set to match parent after the dialog is built and before show,
			// so it opens full screen.
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(layoutParams);

			dialog.show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// dataRequester is null until onFinishInflate has run, so focus arriving before then does
		// nothing.
		if (hasFocus && dataRequester != null) {

			StoreProd prod = dataRequester.getProd();
			if (prod != null) {
				StoreResult result = prod.getResult_set();
				if (result != null) {
					ArrayList<StoreItem> itemList = result.getList();
					if (itemList != null && itemList.size() > 0) {
						progressLayout.setVisibility(View.GONE);
						adapter.setItem(itemList);
						adapter.notifyDataSetChanged();
						return;
					}
				}
			}
			// Reached when nothing usable is held: no prod, no result set, or a null or empty
			// list, as before the first reply arrives.
			loadBestList();
		}
	}

}
