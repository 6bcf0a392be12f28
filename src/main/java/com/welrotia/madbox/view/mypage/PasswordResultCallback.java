package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;

/**
 * Handles the password request result and shows the server's message.
 */
final class PasswordResultCallback implements DataCallback {

	private PasswordView passwordView;
	
	PasswordResultCallback(PasswordView view) {
		passwordView = view;
	}

	@Override
	public final void onSuccess(Object result) {
		Prod resultProd = (Prod) result;
		if (resultProd != null) {
			// On "0000" the dialog is closed first, then the server message is toasted for any
			// code.
			if ("0000".equals(resultProd.getResult_code())) {
				passwordView.notifyDialogEvent();
			}
			Toast.makeText(passwordView.getContext(), resultProd.getResult_message(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure(String message) {
		// On failure only the message is toasted, and the dialog is not closed.
		Toast.makeText(passwordView.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
