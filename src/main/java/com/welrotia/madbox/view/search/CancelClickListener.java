/*
 * On a cancel-button click with non-empty search text, sends the search to the static listener,
 * hides the suggestion layout and hides the keyboard 100 ms later through a posted task.
 */
package com.welrotia.madbox.view.search;

import android.os.Handler;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	RecommandView recommandView;

	CancelClickListener(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final void onClick(View v) {
		// With no listener or with empty text nothing happens, so the layout and keyboard stay as
		// they are.
		if (RecommandView.recommandListener != null) {
			if (recommandView.searchEditText.getText().toString().length() > 0) {
				RecommandView.recommandListener.onSearch(recommandView.keywordSelected?10001:10000, recommandView.keywordSelected?recommandView.selectedKeyword.getId():"", recommandView.searchEditText
					.getText().toString());

				Handler delay = new Handler();
				delay.postDelayed(new HideKeyboardAfterCancelTask(this), 100);
				recommandView.recommandLayout.setVisibility(View.GONE);
			}
		}
	}
}
