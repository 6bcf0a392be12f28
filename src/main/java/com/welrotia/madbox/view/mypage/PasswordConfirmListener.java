package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Closes the dialog on every click, with no input check here.
 */
final class PasswordConfirmListener implements View.OnClickListener {
	
	private PasswordView passwordView;
	
	PasswordConfirmListener(PasswordView view) {
		passwordView = view;
	}
	
	@Override
	public final void onClick(View v) {
		passwordView.notifyDialogEvent();
	}
}
