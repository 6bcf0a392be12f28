/*
 * Positive button of the alert from InputView.createAlertDialog. Besides closing the alert, it
 * ends the whole certification flow through the step listener when one is set.
 */
package com.welrotia.madbox.view.certification;

import android.content.DialogInterface;

final class DialogOkClickListener implements DialogInterface.OnClickListener {

	private InputView inputView;

	DialogOkClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (inputView.certificationListener != null) {
			inputView.certificationListener.dismiss();
		}
	}
}
