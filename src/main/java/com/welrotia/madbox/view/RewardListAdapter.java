/*
 * Lists the dialog's non-point rewards as expandable rows, each with a select button.
 * mRewardCoupon and mExpanded are parallel lists indexed by adapter position, and that position
 * can differ from the reward's position in dialog.rewards. Rows start collapsed; toggle flips one
 * row and redraws the list.
 */
package com.welrotia.madbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.ModuleReward;

import java.util.ArrayList;

final class RewardListAdapter extends BaseAdapter {
	
    ArrayList<Boolean> mExpanded = new ArrayList();
    ArrayList<ModuleReward> mRewardCoupon = new ArrayList<ModuleReward>();
    
    final RewardSelectDialog dialog;
    
	public RewardListAdapter(RewardSelectDialog dialog) {
		this.dialog = dialog;
		
		mExpanded.clear();
		
		final int size = dialog.rewards.size();
		for (int i = 0; i < size; i ++) {
			// Example: rewards [coupon A, point P, coupon B] give adapter position 0 for A and
			// position 1 for B.
			if (!("point".equals(dialog.rewards.get(i).getType()))) {
				// 닫혀있도록 초기화. set all to be collapsed initially
				mExpanded.add(false);
				mRewardCoupon.add(dialog.rewards.get(i));
			}
		}
	}
    
	@Override
	public final int getCount() {
		return mRewardCoupon.size();
	}

	@Override
	public final Object getItem(final int position) {
		return mRewardCoupon.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Every row has id 0, so callers must go by position, as RewardSelectClickListener does
		// through the button tag.
		return 0L;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(final int index, final View view, final ViewGroup parent) {
		AQuery aQuery;

		View rowView = view;
        if (rowView == null) {
        	rowView = ((LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_reward_item_view_madbox, null);
        }
        
        // Rebinds the shared AQuery to this row so that the id() lookups below search this row's
        // views.
        aQuery = dialog.aQuery.recycle(rowView);
        final ModuleReward reward = (ModuleReward) getItem(index);

        aQuery.id(R.id.coupon_image).image(reward.getImage());
        if (mExpanded.get(index)) {
        	aQuery.id(R.id.reward_icon_layout).visible();
        }
        else {
        	aQuery.id(R.id.reward_icon_layout).gone();
        }
        aQuery.id(R.id.desc_text).text(Html.fromHtml(reward.getDescription()));
        // The position is stored in the tag because a recycled row's button gets a new listener
        // and tag each time it is bound.
        aQuery.id(R.id.coupon_select_button).clicked(new RewardSelectClickListener(this)).tag(Integer.valueOf(index));

        return rowView;
	}
	
    @SuppressLint("NewApi")
	public final void toggle(final int index){
        // Flips only this row's flag; the redraw then shows or hides its icon layout in getView.
        mExpanded.set(index, !mExpanded.get(index));
        notifyDataSetChanged();
    }

}
