/*
 * Refresh hook that re-enables the module activity's call button when a refresh is requested.
 */
package com.welrotia.madbox;

public class ModuleRefreshHandler {

	final MadboxModuleActivity activity;
	ModuleRefreshHandler(MadboxModuleActivity activity){
		this.activity = activity;
	}
	
	public void onRefreshRequested() {
		this.activity.enableCallButton();
	}
}
