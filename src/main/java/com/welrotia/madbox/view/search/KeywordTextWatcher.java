/*
 * Clears RecommandView's keywordSelected flag on every text change, so an edited or typed query is
 * sent as free text (type 10000) rather than as the picked suggestion.
 */
package com.welrotia.madbox.view.search;

import android.text.Editable;
import android.text.TextWatcher;

final class KeywordTextWatcher implements TextWatcher {
	private RecommandView recommandView;

	KeywordTextWatcher(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		recommandView.keywordSelected = false;
	}
}
