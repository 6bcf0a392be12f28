package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Forwards view clicks to the given MypageWeb's notifyDialogEvent.
 */
final class MypageWebClickListener implements View.OnClickListener {
	
	private MypageWeb mypageWeb;
	
	MypageWebClickListener(final MypageWeb mypageWeb) {
		this.mypageWeb = mypageWeb;
	}

	@Override
	public void onClick(View v) {
		mypageWeb.notifyDialogEvent();
	}
}
