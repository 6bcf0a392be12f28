/*
 * Finishes a question submission: the progress layout is hidden in both outcomes, and success also
 * switches to the Q&A web page and hides the soft keyboard.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.util.ServerConfig;

final class QuestionSubmitCallback implements DataCallback {

	private QuestionView view;

	QuestionSubmitCallback(QuestionView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Object object) {
		view.progressLayout.setVisibility(View.GONE);
		// On success, clear the body, show the Q&A page, reload it and check the web button.
		view.bodyEdit.setText("");
		QuestionView.showQnaWeb(view);
		view.webView.loadUrl(ServerConfig.baseUrl + "/ko/api/support/qna");
		view.webButton.setChecked(true);

		// The keyboard is closed using bodyEdit's window token; flag 0 adds no extra hide
		// conditions.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.bodyEdit.getWindowToken(), 0);
	}

	@Override
	public final void onFailure(String reason) {
		view.progressLayout.setVisibility(View.GONE);
	}

}
