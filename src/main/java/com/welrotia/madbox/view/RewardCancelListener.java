/*
 * Puts the dialog back on its default reward, which is the last entry given to RewardSelectDialog,
 * and hides the cancel button. The tag receives the id that SelectRewardListener will send.
 */
package com.welrotia.madbox.view;

import android.view.View;

import com.welrotia.madbox.item.ModuleReward;

final class RewardCancelListener implements View.OnClickListener {

	private RewardSelectDialog dialog;
	private final ModuleReward reward;

	RewardCancelListener(RewardSelectDialog dialog, ModuleReward reward) {
		this.dialog = dialog;
		this.reward = reward;
	}

	@Override
	public final void onClick(final View v) {
		dialog.rewardSelectText.setText(reward.getValue() + "원");
		dialog.rewardSelectText.setTag(reward.getId());

		dialog.cancelButton.setVisibility(View.INVISIBLE);
	}
}
