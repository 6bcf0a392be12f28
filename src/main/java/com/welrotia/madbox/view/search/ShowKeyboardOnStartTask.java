/*
 * Takes the same steps as the click task, but is posted from RecommandView.onFinishInflate. With
 * the window set to adjust nothing, it stores the input method manager on the view and implicitly
 * shows the keyboard for the search field.
 */
package com.welrotia.madbox.view.search;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardOnStartTask implements Runnable {

	private RecommandView recommandView;

	ShowKeyboardOnStartTask(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final void run() {
		Activity activity = (Activity) recommandView.getContext();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		recommandView.inputMethodManager = (InputMethodManager) recommandView
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		recommandView.inputMethodManager.showSoftInput(
				recommandView.searchEditText, InputMethodManager.SHOW_IMPLICIT);
	}
}
