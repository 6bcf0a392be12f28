package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Calls submitPassword on every click, with no input check here.
 */
final class PasswordConfirmListener implements View.OnClickListener {
	
	private PasswordView passwordView;
	
	PasswordConfirmListener(PasswordView view) {
		passwordView = view;
	}
	
	@Override
	public final void onClick(View v) {
		passwordView.submitPassword();
	}
}
