/*
 * Implements DialogInterface.OnClickListener; the constructor ignores its bridge argument, and
 * onClick takes no action.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class MypageDialogClickListener implements DialogInterface.OnClickListener {

	MypageDialogClickListener(final MypageWebBridge mypageWebBridge) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
