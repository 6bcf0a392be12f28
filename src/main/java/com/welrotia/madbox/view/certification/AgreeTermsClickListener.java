/*
 * Advances the certification flow only when every checkbox in the terms view is checked; otherwise
 * it shows a short toast instead.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

final class AgreeTermsClickListener implements View.OnClickListener {

	private TermsView termsView;
	
	AgreeTermsClickListener(TermsView termsView) {
		this.termsView = termsView;
	}
	
	@Override
	public final void onClick(View view) {
		// An empty checkbox list leaves this true, so the flow advances with nothing to check.
		boolean agreeTerms = true;
		for(CheckBox checkBox : this.termsView.checkBoxes) {
			if(!checkBox.isChecked()) {
				agreeTerms = false;
			}
		}
		
		if(agreeTerms) {
			if(this.termsView.certificationListener != null) {
				this.termsView.certificationListener.showStep(2);
			}
		} else {
			Toast.makeText(this.termsView.getContext(), "약관에 동의해 주세요", Toast.LENGTH_SHORT).show();
		}
	}

}
