/*
 * Binds store coupon goods to grid cells: each cell gets the goods image through AQuery, a band
 * banner tag chosen from the item and a title parsed as HTML. The list is held as given, and an
 * unset list yields no cells.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;

import java.util.ArrayList;

public class StoreCouponListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Replaced by a fresh AQuery on every getView call, so it always points at the cell being
	 * bound.
	 */
	private AQuery mAq;

	private ArrayList<StoreItem> mCouponList;

	public StoreCouponListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mCouponList != null ? mCouponList.size() : 0;
	}

	@Override
	public StoreItem getItem(int position) {
		return mCouponList != null ? mCouponList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mCouponList != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.store_coupon_list_item_madbox, null);
		}
		// A recycled row is bound again, so it shows this position's goods.
		mAq = new AQuery(convertView);
		StoreItem item = mCouponList.get(position);
		String image_url = item.getImage();

		// When AQuery's shouldDelay returns true, the image is set with the plain call; otherwise
		// it is loaded with explicit caching flags and a fade-in animation. A new GridView is
		// passed as the parent for the check on every call.
		if (mAq.shouldDelay(position, convertView,
				new GridView(mContext), image_url))
			mAq.id(R.id.store_coupon_image).image(image_url);
		else
			mAq.id(R.id.store_coupon_image).image(image_url, true, true, 0,
					0, null, AQuery.FADE_IN, Float.MAX_VALUE);

		// getBand_banner must not be null. An empty value hides the banner, as inflated. Any
		// other value makes it visible, even one other than "approaching", "new" or "hot",
		// which gets no image here.
		if (!item.getBand_banner().equals("")) {
			if (item.getBand_banner().equals("approaching")) {
				mAq.id(R.id.coupon_band_banner_image).image(
						R.drawable.tag_approching_madbox);
			}
			if (item.getBand_banner().equals("new")) {
				mAq.id(R.id.coupon_band_banner_image).image(
						R.drawable.tag_new_madbox);
			}
			if (item.getBand_banner().equals("hot")) {
				mAq.id(R.id.coupon_band_banner_image).image(
						R.drawable.tag_hot_madbox);
			}
			mAq.id(R.id.coupon_band_banner_image).visibility(View.VISIBLE);
		} else {
			mAq.id(R.id.coupon_band_banner_image).visibility(View.GONE);
		}

		// The name goes through Html.fromHtml, so tags or entities in it render as styling rather
		// than as literal text.
		mAq.id(R.id.store_coupon_title).text(
				Html.fromHtml(item.getName()));
		return convertView;
	}

	/**
	 * Takes the list without notifying; StoreCouponView calls notifyDataSetChanged after setItems.
	 */
	public void setItems(ArrayList<StoreItem> items) {
		mCouponList = items;
	}
}
