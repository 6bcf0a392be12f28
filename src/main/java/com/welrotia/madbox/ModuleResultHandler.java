package com.welrotia.madbox;

import com.welrotia.madbox.coupon.CouponItem;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

/**
 * Receives participation and load-complete reports from modules for MadboxModuleActivity.
 */
public class ModuleResultHandler {

	final MadboxModuleActivity activity;
	ModuleResultHandler(MadboxModuleActivity activity){
		this.activity = activity;
	}

	/* participation state reported by a module */
	public void onParticipationState(String state) {
		// state must be "0" to "4" or the label lookup throws. Only "3" enables the call button,
		// and only when hasInstalledModuleApp() allows it.
		Logger.logError("####", "Participation result : "
				+ (new String[]{"미참여", "참여", "진행중", "완료", "보상완료"})[Integer.parseInt(state)]);
		if (this.activity.hasInstalledModuleApp()
				&& state.equals("3"))
			this.activity.changeCallButton(true);
		else
			this.activity.changeCallButton(false);
	}


	/* a module page finished loading */
	public void onLoadComplete(boolean success, int index) {
		// On failure isLoading is left unchanged, so touches and arrow clicks stay blocked.
		if (success) {
			this.activity.isLoading = false;
			Logger.logError(MadboxModuleActivity.logTag, "OnLoadComplete index :" + index);
			// index is the page passed to moduleAdapter.load when the page was selected.
			CouponItem current = this.activity.pagerAdapter.getItems().get(index);
			if (current != null) {
				MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData(current.getCouponId(), current.getItemId(),
						current.getAdId(), current.getExtraParam());
				this.activity.moduleResult = current.getResult();
			}
		}
	}
}
