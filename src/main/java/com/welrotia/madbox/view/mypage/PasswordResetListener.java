/*
 * Click listener bound to one PasswordView at construction; the clicked View argument plays no
 * part in the call.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Calls PasswordView.requestPasswordReset on every click.
 */
final class PasswordResetListener implements View.OnClickListener {
	
	private PasswordView passwordView;
		
	PasswordResetListener(PasswordView view) {
		passwordView = view;
	}
	
	@Override
	public final void onClick(View v) {
		PasswordView.requestPasswordReset(passwordView);
	}
}
