/*
 * Supplies RecommandView's suggestion list with one text row per keyword and inflates rows through
 * the view's context. An unset list yields zero rows, and setItems keeps the list reference as
 * given.
 */
package com.welrotia.madbox.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponKeywordListItem;

import java.util.ArrayList;

final class KeywordListAdapter extends BaseAdapter {
	/**
	 * Null until setItems runs; getCount, getItem and getItemId then report 0, null and 0.
	 */
	ArrayList<CouponKeywordListItem> mRecommand;

	final RecommandView recommandView;
	
	KeywordListAdapter(RecommandView recommandView) {
		this.recommandView = recommandView;
	}
	@Override
	public final int getCount() {
		return mRecommand != null?mRecommand.size():0;
	}

	@Override
	public final CouponKeywordListItem getItem(int position) {
		return mRecommand != null? mRecommand.get(position):null;
	}

	@Override
	public final long getItemId(int position) {
		// The row id is simply the position.
		return mRecommand != null?position:0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) recommandView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout rowView;
			rowView = (LinearLayout) inflater.inflate(R.layout.recommand_list_item, null);
			convertView = rowView;
		}
		// A recycled row is bound again, so it shows this position's keyword.
		TextView textView = (TextView) convertView.findViewById(R.id.text_item);
		textView.setText(getItem(position).getKeyword());
		return convertView;
	}
	
	/**
	 * Takes the list without calling notifyDataSetChanged; setKeywordList notifies right after.
	 */
	public final void setItems(ArrayList<CouponKeywordListItem> items) {
		mRecommand = items;
	}
}
