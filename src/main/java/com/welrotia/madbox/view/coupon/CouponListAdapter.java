/*
 * Binds coupon items to rows of the coupon grid and shares one AQuery for image loading. Each
 * row's layouts are switched between coupon and point by the item's type, and the row view then
 * fills in the content.
 */
package com.welrotia.madbox.view.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponListItem;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {

	private ArrayList<CouponListItem> mCouponListItem;
	private Context mContext;
	/**
	 * One AQuery for the adapter's context; each row's setData recycles it onto that row's view.
	 */
	private AQuery mAq 					= null;

	public CouponListAdapter ( Context context ) {
		mContext = context;
		mAq = new AQuery ( mContext );
	}
	
	public void setItem( ArrayList<CouponListItem> items ) {
		// The list is held by reference, not copied.
		mCouponListItem = items;
	}

	@Override
	public int getCount() {
		return (mCouponListItem != null) ? mCouponListItem.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		CouponListItem couponItem = mCouponListItem.get( position );
		return (couponItem != null) ? couponItem : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<CouponListItem> getItems() {
		return mCouponListItem;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		// A "point" item hides the coupon layout and shows both point layouts. Any other type
		// gets the layouts as inflated.
		CouponListItem itemData = mCouponListItem.get( position );
	
		if ( convertView == null ) {
			// Inflated without a parent; the layout's root must be a CouponListItemView for the
			// cast in this method.
			view = View.inflate(mContext, R.layout.coupon_list_item_view_madbox, null);
		} else {
			view = convertView;
		}
		// A recycled row is bound again, so it shows this position's item.
		boolean isPoint = itemData.getType().equals("point");
		RelativeLayout couponLayout 		= (RelativeLayout) view.findViewById( R.id.coupon_layout );
		// The type must be non-null, and only the exact, case-sensitive "point" counts as a point
		// item; "Point" is shown as a coupon.
		couponLayout.setVisibility(isPoint ? View.GONE : View.VISIBLE);
		
		RelativeLayout pointLayout 			= (RelativeLayout) view.findViewById( R.id.point_layout );
		pointLayout.setVisibility(isPoint ? View.VISIBLE : View.GONE);
		
		RelativeLayout pointBottomLayout 	= (RelativeLayout) view.findViewById( R.id.point_bottom_layout );
		pointBottomLayout.setVisibility(isPoint ? View.VISIBLE : View.GONE);
		
		((CouponListItemView)view).setData( mAq, itemData, position, view, parent );
		
		return view;
		
	}

	
}
