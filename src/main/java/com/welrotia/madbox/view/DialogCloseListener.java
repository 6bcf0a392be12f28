/*
 * Dismisses the reward dialog from its close button without sending any request.
 */
package com.welrotia.madbox.view;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

	private RewardSelectDialog dialog;

	DialogCloseListener(RewardSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
