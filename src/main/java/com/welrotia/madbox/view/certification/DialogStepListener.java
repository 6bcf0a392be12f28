/*
 * Links step views to CertificationDialog. dismiss closes the dialog, and showStep removes the
 * current view before adding the next, so the container holds one step at a time.
 */
package com.welrotia.madbox.view.certification;

import com.welrotia.madbox.callback.CertificationListener;

final class DialogStepListener implements CertificationListener {

	private CertificationDialog dialog;

	DialogStepListener(CertificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void dismiss() {
		dialog.dismiss();
	}

	@Override
	public final void showStep(int step) {
		if (dialog.currentView != null) {
			dialog.container.removeView(dialog.currentView);
		}

		dialog.showStep(step);
	}
}
