/*
 * On a click in the search field, makes the suggestion layout visible at once and posts a task
 * that shows the keyboard 100 ms later.
 */
package com.welrotia.madbox.view.search;

import android.os.Handler;
import android.view.View;

final class ShowLayoutClickListener implements View.OnClickListener {

	RecommandView recommandView;

	ShowLayoutClickListener(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final void onClick(View v) {
		Handler delay = new Handler();
		delay.postDelayed(new ShowKeyboardAfterClickTask(this), 100);
		recommandView.recommandLayout.setVisibility(View.VISIBLE);
	}
}
