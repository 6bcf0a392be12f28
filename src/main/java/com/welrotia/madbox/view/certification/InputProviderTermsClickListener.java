/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for id 19, from InputView's provider terms
 * text; TermsProviderClickListener uses the same id.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class InputProviderTermsClickListener implements View.OnClickListener {

	private InputView inputView;

	InputProviderTermsClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showMyPageDialog(inputView.getContext(), 19);
	}
}
