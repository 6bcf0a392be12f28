/*
 * On click, opens the AppUtils my-page dialog with code 17, using only the terms view's context.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class TermsPersonalClickListener implements View.OnClickListener {

	private TermsView termsView;
	
	TermsPersonalClickListener(TermsView termsView) {
		this.termsView = termsView;
	}
	
	@Override
	public final void onClick(View view) {
		AppUtils.showMyPageDialog(this.termsView.getContext(), 17);
	}

}
