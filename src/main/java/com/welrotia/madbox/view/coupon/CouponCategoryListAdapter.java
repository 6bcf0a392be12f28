/*
 * Feeds a category list view with coupon category names and puts an "all" entry with id "-1"
 * first. The list given to setItem is held by reference, and each row reads its name from it.
 * Positions double as item ids.
 */
package com.welrotia.madbox.view.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponCategoryListItem;

import java.util.ArrayList;

public class CouponCategoryListAdapter extends BaseAdapter {

	private ArrayList<CouponCategoryListItem>mCategoryList;
	private Context mContext;
	private CouponCategoryListItem itemTotal;
	
	public CouponCategoryListAdapter( Context context ) {
		mContext = context;
		// Built once per adapter, so the same entry object is prepended on every setItem call.
		itemTotal = new CouponCategoryListItem ();
		itemTotal.setId("-1");
		itemTotal.setName("전체");
	}
	
	public void setItem ( ArrayList<CouponCategoryListItem> items ) {
		// Prepend the "all" category entry
		mCategoryList = items;
		// The caller's list is changed in place: a two-item list becomes three, with the old index
		// 0 now at 1.
		mCategoryList.add(0, itemTotal);
	}
	
	@Override
	public int getCount( ) {
		// Before setItem runs the list is null and no rows are shown.
		return (mCategoryList != null) ? mCategoryList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mCategoryList != null) ? mCategoryList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ArrayList<CouponCategoryListItem> getItems() {
		return mCategoryList;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponCategoryListItem listItem = null;
		
		// Only a missing row is inflated; a recycled row is reused and bound below.
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.coupon_category_item_view_madbox, parent, false);
		}
		// A recycled row is bound again, so it shows this position's category.
		listItem = mCategoryList.get(position);
		TextView nameText = (TextView) convertView.findViewById(R.id.txt_coupon_category_item);
		nameText.setText(listItem.getName());
		return convertView;
	}

}
