/*
 * Array adapter for the coupon list that reads through its own mlist reference: getCount and
 * getItem use mlist, and setCouponResult replaces it. Rows are inflated once and then recycled
 * through the box view's shared AQuery.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponResult;

import java.util.List;

final class CouponListAdapter extends ArrayAdapter<CouponResult> {

	final CouponBoxView view;
	List<CouponResult> mlist;

	public CouponListAdapter(CouponBoxView view, Context context, int resource, List<CouponResult> data) {
		super(context, resource, data);
		this.view = view;
		mlist = data;
	}

	@Override
	public void clear() {
		super.clear();
		// Both lists are cleared; when they are the same list object, the second call finds it
		// already empty.
		mlist.clear();
	}

	@Override
	public int getCount() {
		// A null mlist counts as zero rows, so the list shows nothing instead of failing.
		return mlist != null ? mlist.size() : 0;
	}

	@Override
	public CouponResult getItem(int position) {
		return mlist != null ? mlist.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = view.query.inflate(null, R.layout.coupon_list_item_madbox, parent);
		}

		CouponResult item = getItem(position);
		AQuery query = view.query.recycle(convertView);
		
		String image = item.getImage();
		// While shouldDelay reports true, the image slot is cleared, so a recycled row does not
		// keep the previous item's picture.
		if (query.shouldDelay(position, convertView, parent, image)) {
			query.id(R.id.coupon_image).clear();
		} else {
			query.id(R.id.coupon_image).image(image);
		}

		query.id(R.id.name_text).text(item.getName());
		query.id(R.id.explain_text).text(item.getDescription());

		// CouponItemClickListener reads this id back when the row is tapped.
		convertView.setTag(item.getId());

		String used = item.getUsed();
		// Both branches set visibility because a recycled row may still show the badge from
		// another item.
		if ("y".equals(used)) {
			query.id(R.id.participate_view).visible();
		} else {
			query.id(R.id.participate_view).gone();
		}

		return convertView;
	}

	public void setCouponResult(List<CouponResult> list) {
		mlist = list;
	}

}
