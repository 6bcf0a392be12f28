/*
 * Opens the confirm dialog for the reward whose id is in rewardSelectText's tag, either the
 * default reward or a picked row.
 */
package com.welrotia.madbox.view;

import android.view.View;

final class SelectRewardListener implements View.OnClickListener {

	private RewardSelectDialog dialog;

	SelectRewardListener(RewardSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.createConfirmDialog(dialog.rewardSelectText.getTag().toString())
				.show();
	}
}
