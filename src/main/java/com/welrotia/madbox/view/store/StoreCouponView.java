/*
 * Shows coupon goods in a staggered grid with pull-from-start refresh. After inflation, each time
 * the window gains focus it shows goods the requester already holds, hides the progress layout and
 * ends any running refresh. Otherwise it shows the progress layout and requests the "coupon"
 * category with StoreCouponCallback as receiver. Item taps and refreshes go to their own listener
 * classes built around this view.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.item.StoreResult;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.PullMode;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshStaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreCouponView extends RelativeLayout {

	PullToRefreshStaggeredGridView couponList;
	RelativeLayout progressLayout;

	private GeneralJson<StoreProd> dataRequester;

	private DataCallback<StoreProd> callback = new StoreCouponCallback(this);

	StoreCouponListAdapter adapter;

	ArrayList<StoreItem> couponItems;

	public StoreCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StoreCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreCouponView(Context context) {
		super(context);
	}

	final void loadCouponGoods() {
		// Progress is shown before the request, and onWindowFocusChanged hides it again once items
		// are held.
		progressLayout.setVisibility(View.VISIBLE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("category_id", "coupon");
		dataRequester.requestData(callback,
				"/ko/api/store/category_lists", params,
				StoreProd.class);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		dataRequester = new GeneralJson<StoreProd>(getContext());
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		adapter = new StoreCouponListAdapter(getContext());
		couponList = (PullToRefreshStaggeredGridView) findViewById(R.id.ptrsg_coupon_list);
		couponList.setMode(PullMode.PULL_FROM_START);
		couponList.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		couponList.setOnItemClickListener(new StoreCouponItemClickListener(this));
		couponList.setOnRefreshListener(new StoreCouponRefreshListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// There is no null check on dataRequester here, unlike the best list and category views,
		// so onFinishInflate must have run before focus arrives.
		if (hasFocus) {
			StoreProd prod = dataRequester.getProd();
			if (prod != null) {
				StoreResult result = prod.getResult_set();
				if (result != null) {
					ArrayList<StoreItem> itemList = result.getList();
					if (itemList != null && itemList.size() > 0) {
						progressLayout.setVisibility(View.GONE);
						adapter.setItems(itemList);
						adapter.notifyDataSetChanged();
						// Ends the pull-to-refresh indicator once the held items are bound.
						couponList.onRefreshComplete();
						return;
					}
				}
			}
			loadCouponGoods();
		}
	}
}
