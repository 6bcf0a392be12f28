/*
 * Handles the reply to code verification in InputView. Every outcome first hides the progress bar
 * and makes the OK button clickable again, undoing what VerifyCertificationClickListener did. Code
 * "0000" marks the member active in the cached preload data, stops the timer, and then either
 * dismisses the flow or moves to step 3. Codes "0201" and "0202" raise an alert whose button
 * dismisses the flow, and anything else goes to handleRequestFailure.
 */
package com.welrotia.madbox.view.certification;

import android.app.Dialog;
import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.manager.MadboxController;

final class CertificationVerifyCallback implements DataCallback<Prod> {

	private InputView inputView;

	CertificationVerifyCallback(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onSuccess(Prod prod) {
		inputView.progressBar.setVisibility(View.GONE);
		inputView.okButton.setClickable(true);

		if ("0000".equals(prod.getResult_code())) {
			inputView.loadingView.setVisibility(View.GONE);
			inputView.showToast(prod.getResult_message());
			
			MadboxController.getInstance().getInitPreLoad(inputView.getContext()).getProd().getResult_set().setMember_fl("active");
			
			inputView.stopTimer();
			// When certType is 4 the flow ends here; otherwise step 3 shows CompleteView.
			if (4 == inputView.certType){
				if (inputView.certificationListener != null) {
					inputView.certificationListener.dismiss();
				}				
			}			
			else if (inputView.certificationListener != null) {
				inputView.certificationListener.showStep(3);
			}
		}
		else if ("0201".equals(prod.getResult_code())||"0202".equals(prod.getResult_code())) {
			Dialog dialog = inputView.createAlertDialog(prod.getResult_message());
			dialog.show();
		} else {
			inputView.handleRequestFailure(prod.getResult_message());
		}
	}

	@Override
	public final void onFailure(String message) {
		// Unlike handleRequestFailure, this leaves the timer and the SMS receiver running.
		inputView.progressBar.setVisibility(View.GONE);
		inputView.okButton.setClickable(true);
		inputView.loadingView.setVisibility(View.GONE);
		inputView.showToast(message);
	}
}
