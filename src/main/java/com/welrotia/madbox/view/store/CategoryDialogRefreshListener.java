/*
 * Routes a pull-to-refresh on the category dialog's list back to a reload of that dialog's
 * category goods, which again requests page 1.
 */
package com.welrotia.madbox.view.store;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

final class CategoryDialogRefreshListener implements OnRefreshListener<ListView> {
	
	private StoreCategoryDialog dialog;
	
	CategoryDialogRefreshListener(StoreCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		dialog.loadCategoryGoods();
	}
}
