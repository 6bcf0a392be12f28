package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class OpenTerms16ClickListener implements View.OnClickListener {

	private TermsView termsView;
	
	OpenTerms16ClickListener(TermsView termsView) {
		this.termsView = termsView;
	}
	
	@Override
	public final void onClick(View view) {
		// Shows the my-page dialog for number 16 using this view's context.
		AppUtils.showMyPageDialog(this.termsView.getContext(), 16);
	}

}
