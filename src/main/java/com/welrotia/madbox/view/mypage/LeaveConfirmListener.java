/*
 * Dialog click listener that ignores which button was pressed and always asks its MypageWebBridge
 * to request member leave.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class LeaveConfirmListener implements DialogInterface.OnClickListener {
	
	private MypageWebBridge bridge;
	
	LeaveConfirmListener(MypageWebBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		bridge.requestMemberLeave();
	}
}
