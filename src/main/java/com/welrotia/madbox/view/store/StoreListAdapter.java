/*
 * Adapter for store goods lists whose rows are StoreListItemView layouts. getView inflates one of
 * two layouts, chosen by the flag from the two-argument setItem, and leaves binding to the row's
 * setData with the shared AQuery.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;

import java.util.ArrayList;

public class StoreListAdapter extends BaseAdapter {
	private Context mContext;
	AQuery mAq;

	private ArrayList<StoreItem> mItem;
	/**
	 * Read only when a row is inflated, so changing it leaves already created rows in the old
	 * layout.
	 */
	private boolean isCategoryLoadlayout = false;

	public StoreListAdapter(Context context) {
		mAq = new AQuery(context);
		mContext = context;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public ArrayList<StoreItem> getAllItem() {
		return mItem;
	}

	@Override
	public int getCount() {
		return mItem != null ? mItem.size() : 0;
	}

	@Override
	public StoreItem getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreItem item = mItem.get(position);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (isCategoryLoadlayout)
				convertView = inflater.inflate(
						R.layout.store_best_detailview_madbox, null);
			else
				convertView = inflater.inflate(
						R.layout.store_list_item_view_madbox, null);
		}
		((StoreListItemView) convertView).setData(item, mAq, position,
				convertView, parent);

		return convertView;
	}

	/**
	 * Leaves isCategoryLoadlayout as it was.
	 */
	public void setItem(ArrayList<StoreItem> dataList) {
		mItem = dataList;
	}

	public void setItem(ArrayList<StoreItem> dataList,
			boolean isCategoryLoadlayout) {
		mItem = dataList;
		this.isCategoryLoadlayout = isCategoryLoadlayout;
	}
}
