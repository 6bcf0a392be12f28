/*
 * Send button on InputView. Once the terms check passes, it requests an SMS code with the details
 * from buildDataMap(0).
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;
import java.util.Timer;

final class SendCertificationClickListener implements View.OnClickListener {

	private InputView inputView;

	SendCertificationClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		GeneralJson<Prod> confirmJsonPost = new GeneralJson<Prod>(inputView.getContext());

		HashMap<String, String> dataMap = inputView.buildDataMap(0);

		// The terms check shows its own toast when it fails, so no second message is needed here.
		if (inputView.checkTermsAgreed()) {
			if (dataMap != null) {
				confirmJsonPost.requestData(inputView.requestCallback, "/ko/api/sign/request_certification", dataMap,
						Prod.class);
				inputView.loadingView.setVisibility(View.VISIBLE);
				// 타이머
				inputView.timer = new Timer();
				// java.util.Timer runs the task first after 1 ms, then every 1000 ms, until
				// stopTimer or finishTimer cancels it.
				inputView.timer.schedule(new CertificationTimerTask(inputView), 1L, 1000L);
				inputView.registerSmsReceiver();
			} else {
				inputView.showToast("휴대폰 본인 인증을 위하여 정확한 정보를 입력해 주세요.");
			}
		}
	}
}
