/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for id 20, from InputView's service terms
 * text; TermsServiceClickListener uses the same id.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class InputServiceTermsClickListener implements View.OnClickListener {

	private InputView inputView;

	InputServiceTermsClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showMyPageDialog(inputView.getContext(), 20);
	}
}
