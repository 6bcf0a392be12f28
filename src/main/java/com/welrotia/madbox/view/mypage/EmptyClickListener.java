/*
 * Dialog click listener that does nothing on any button, and it does not keep the bridge passed
 * in.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	EmptyClickListener(MypageWebBridge bridge) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
