/*
 * On click, opens the AppUtils my-page dialog with code 15, using only the terms view's context.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class TermsOfUseClickListener implements View.OnClickListener {

	private TermsView termsView;
	
	TermsOfUseClickListener(TermsView termsView) {
		this.termsView = termsView;
	}
	
	@Override
	public final void onClick(View view) {
		AppUtils.showMyPageDialog(this.termsView.getContext(), 15);
	}

}
