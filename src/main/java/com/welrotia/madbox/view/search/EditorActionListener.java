/*
 * Handles the keyboard's Done action on the search field the same way as the cancel button. When
 * there is a listener and the text is non-empty, it sends the search, hides the suggestion layout
 * and posts a keyboard-hide task for 100 ms later.
 */
package com.welrotia.madbox.view.search;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

	RecommandView recommandView;

	EditorActionListener(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (RecommandView.recommandListener != null) {
				if (recommandView.searchEditText.getText().toString()
						.length() > 0) {
					RecommandView.recommandListener.onSearch(recommandView.keywordSelected?10001:10000, recommandView.keywordSelected?recommandView.selectedKeyword.getId():"", recommandView.searchEditText
						.getText().toString());

					Handler delay = new Handler();
					delay.postDelayed(new HideKeyboardAfterSubmitTask(this),
							100);
					recommandView.recommandLayout.setVisibility(View.GONE);
				}
			}

			// Done is consumed even when no search was sent; any other action returns false, so
			// the system handles it.
			handled = true;

		}
		return handled;
	}
}
