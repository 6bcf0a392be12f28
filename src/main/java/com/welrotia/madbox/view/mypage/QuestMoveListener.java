/*
 * Quest move button listener. It first calls notifyInitState(0) on the MadboxController singleton,
 * then closes the point view through notifyDialogEvent.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.manager.MadboxController;

final class QuestMoveListener implements View.OnClickListener {

	private PointView view;
	
	QuestMoveListener(PointView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		MadboxController.getInstance().notifyInitState(0);
		
		view.notifyDialogEvent();
	}
}
