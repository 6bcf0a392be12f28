/*
 * Copies the tapped suggestion into the search field and marks it as selected, so a later search
 * reports it by its id.
 */
package com.welrotia.madbox.view.search;

import android.view.View;
import android.widget.AdapterView;

import com.welrotia.madbox.item.CouponKeywordListItem;

final class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	private RecommandView recommandView;

	KeywordItemClickListener(RecommandView recommandView) {
		this.recommandView = recommandView;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		CouponKeywordListItem item = recommandView.keywordAdapter.getItem(position);
		recommandView.selectedKeyword = item;
		recommandView.searchEditText.setText(item.getKeyword());
		recommandView.searchEditText.setSelection(item.getKeyword().length());
		// Set after setText, because setText fires KeywordTextWatcher, which clears the flag; in
		// the reverse order the selection would be lost at once.
		recommandView.keywordSelected = true;
	}
}
