/*
 * Handles the reply to the SMS code request. A result code of "0000" moves focus to the code
 * field; any other code, or a transport failure, goes to InputView.handleRequestFailure, which
 * also stops the timer and the SMS receiver.
 */
package com.welrotia.madbox.view.certification;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;

final class CertificationRequestCallback implements DataCallback<Prod> {

	private InputView inputView;

	CertificationRequestCallback(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onSuccess(Prod prod) {
		if (!"0000".equals(prod.getResult_code())) {
			inputView.handleRequestFailure(prod.getResult_message());
		} else {
			inputView.certificationNumberEdit.requestFocus();
		}
	}

	@Override
	public final void onFailure(String message) {
		inputView.handleRequestFailure(message);
	}
}
