/*
 * Makes the tapped row's reward the selection: the text shows its name, the tag holds its id, and
 * the cancel button appears so the default can be restored. The row position comes from the button
 * tag set in getView.
 */
package com.welrotia.madbox.view;

import android.view.View;

final class RewardSelectClickListener implements View.OnClickListener {

	private RewardListAdapter adapter;
	
	RewardSelectClickListener(RewardListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View v) {
		final int i = (Integer) v.getTag();
        adapter.dialog.rewardSelectText.setText(adapter.mRewardCoupon.get(i).getName());
        adapter.dialog.rewardSelectText.setTag(adapter.mRewardCoupon.get(i).getId());
        
        if(adapter.dialog.cancelButton.getVisibility() != View.VISIBLE) {
        	adapter.dialog.cancelButton.setVisibility(View.VISIBLE);
        }
	}
}
