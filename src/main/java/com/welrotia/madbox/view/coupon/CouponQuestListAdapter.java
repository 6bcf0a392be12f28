/*
 * Supplies quest rows for a coupon's mission list, giving each row the same CouponListItem
 * together with its own QuestItem. setItems must run before rows are drawn; until then the count
 * is 0.
 */
package com.welrotia.madbox.view.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.item.QuestItem;

import java.util.ArrayList;

public class CouponQuestListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<QuestItem> mListItem;							// 미션 리스트
	private CouponListItem mCouponListItem;
	
	private AQuery mAq 							= null;

	
	public CouponQuestListAdapter ( Context context ) {
		mContext = context;
		mAq = new AQuery (mContext);
	}

	@Override
	public int getCount() {
		return (mListItem != null) ? mListItem.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return ( mListItem != null ) ? mListItem.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<QuestItem> getItems () {
		return ( mListItem != null ) ? mListItem : null;
	}

	public void setItems ( ArrayList<QuestItem> questItems, CouponListItem couponItem ) {
		mCouponListItem = couponItem;
		// Both references are kept as given and replaced together, so rows pair quests with the
		// coupon from the latest call.
		mListItem = questItems;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		if ( convertView == null ) {
			// Inflated without a parent; the layout root must be a CouponQuestListItemView for the
			// cast in this method.
			view = View.inflate( mContext, R.layout.coupon_questlist_item_view_madbox, null );
		} else {
			view = convertView;
		}
		
		// The quest comes from the list stored by setItems.
		QuestItem item = (QuestItem) getItem (position);
		((CouponQuestListItemView) view).setData( mAq, position, mCouponListItem, item, view, parent );
		
		return view;
	}

}
