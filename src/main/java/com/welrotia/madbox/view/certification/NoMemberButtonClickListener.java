/*
 * No-member button on InformationView. It closes the certification dialog through the step
 * listener and does nothing when no listener is set.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

final class NoMemberButtonClickListener implements View.OnClickListener {

	private InformationView informationView;

	NoMemberButtonClickListener(InformationView informationView) {
		this.informationView = informationView;
	}

	@Override
	public final void onClick(View v) {
		if (informationView.certificationListener != null) {
			informationView.certificationListener.dismiss();
		}
	}
}
