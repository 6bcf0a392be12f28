/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for the fixed id 18, from the
 * identification terms text in InputView.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class IdentificationTermsClickListener implements View.OnClickListener {

	private InputView inputView;

	IdentificationTermsClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showMyPageDialog(inputView.getContext(), 18);
	}
}
