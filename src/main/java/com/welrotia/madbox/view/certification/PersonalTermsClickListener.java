/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for id 17, from the personal terms text in
 * InputView.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class PersonalTermsClickListener implements View.OnClickListener {

	private InputView inputView;

	PersonalTermsClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showMyPageDialog(inputView.getContext(), 17);
	}
}
