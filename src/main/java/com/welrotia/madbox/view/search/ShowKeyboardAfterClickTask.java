/*
 * Runs 100 ms after the search field is clicked. It sets the window to neither resize nor pan for
 * the keyboard, stores the input method manager on the RecommandView and asks it to show the
 * keyboard for the field.
 */
package com.welrotia.madbox.view.search;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardAfterClickTask implements Runnable {

	private ShowLayoutClickListener showLayoutListener;

	ShowKeyboardAfterClickTask(ShowLayoutClickListener listener) {
		this.showLayoutListener = listener;
	}

	@Override
	public final void run() {
		RecommandView recommandView = showLayoutListener.recommandView;
		// The cast assumes an Activity context; any other context throws ClassCastException.
		Activity activity = (Activity) recommandView.getContext();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		recommandView.inputMethodManager = (InputMethodManager) recommandView
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		recommandView.inputMethodManager.showSoftInput(
				recommandView.searchEditText, InputMethodManager.SHOW_IMPLICIT);
	}
}
