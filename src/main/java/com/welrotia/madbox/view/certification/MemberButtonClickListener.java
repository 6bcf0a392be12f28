/*
 * Member button on InformationView. It asks the step listener for step 1, which
 * CertificationDialog maps to TermsView, and does nothing without a listener.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

final class MemberButtonClickListener implements View.OnClickListener {

	private InformationView informationView;

	MemberButtonClickListener(InformationView informationView) {
		this.informationView = informationView;
	}

	@Override
	public final void onClick(View v) {
		if (informationView.certificationListener != null) {
			informationView.certificationListener.showStep(1);
		}

	}
}
