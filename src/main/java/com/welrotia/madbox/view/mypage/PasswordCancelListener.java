/*
 * Click listener bound to one PasswordView at construction; the clicked View argument plays no
 * part in the call.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Saves through savePassword, the same as PasswordOkListener.
 */
final class PasswordCancelListener implements View.OnClickListener {
	
	private PasswordView passwordView;
	
	PasswordCancelListener(PasswordView view) {
		passwordView = view;
	}
	
	@Override
	public final void onClick(View v) {
		PasswordView.savePassword(passwordView);
	}
}
