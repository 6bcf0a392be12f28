/*
 * OK button on InputView. It sends the entered code with the user details from buildDataMap(1) for
 * verification and reports to CertificationVerifyCallback.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class VerifyCertificationClickListener implements View.OnClickListener {

	private InputView inputView;

	VerifyCertificationClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		// Disabling the button and showing progress before the request blocks repeat taps until
		// the callback, or the null-map branch below, undoes both.
		inputView.okButton.setClickable(false);
		GeneralJson<Prod> confirmJsonPost;
		inputView.progressBar.setVisibility(View.VISIBLE);
		
		confirmJsonPost = new GeneralJson<Prod>(inputView.getContext());

		HashMap<String, String> dataMap = inputView.buildDataMap(1);

		if (dataMap != null) {
			confirmJsonPost.requestData(inputView.verifyCallback, "/ko/api/sign/verify_certification", dataMap, Prod.class);
		} else {
			inputView.progressBar.setVisibility(View.GONE);
			inputView.okButton.setClickable(true);
			inputView.showToast("인증번호가 올바르지 않습니다.");
		}
	}
}
