/*
 * Checks every terms checkbox and then asks the certification listener for step 2 with no further
 * test, so this click advances whenever a listener is set.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;
import android.widget.CheckBox;

final class SelectAllTermsClickListener implements View.OnClickListener {
	
	private TermsView termsView;
	
	SelectAllTermsClickListener(TermsView termsView) {
		this.termsView = termsView;
	}
	
	@Override
	public final void onClick(View view) {
		for(CheckBox checkBox : this.termsView.checkBoxes)
			checkBox.setChecked(true);
		
		if(this.termsView.certificationListener != null) {
			this.termsView.certificationListener.showStep(2);
		}
	}
	
}
