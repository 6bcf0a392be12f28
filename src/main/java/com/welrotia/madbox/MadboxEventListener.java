/*
 * Manager listener that passes init success and init failure messages to the view's controller.
 * Both go through the same notifyInitEvent call, so the two cases are not told apart.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.manager.ManagerListener;

final class MadboxEventListener implements ManagerListener{

	private MadboxView view;
	
	MadboxEventListener(MadboxView view){
		this.view = view;
	}
	@Override
	public final void onInitSuccess(String message) {
		view.sdkManager.notifyInitEvent(message);
	}

	@Override
	public final void onInitFailure(String message) {
		view.sdkManager.notifyInitEvent(message);
	}
}
