/*
 * Turns a pull-to-refresh on the best list into a new best-list load. Nothing here ends the list's
 * refresh state; whatever answers that load has to call onRefreshComplete.
 */
package com.welrotia.madbox.view.store;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

final class BestListRefreshListener implements OnRefreshListener<ListView> {
	
	private StoreBestListView bestListView;	
	
	BestListRefreshListener(StoreBestListView bestListView) {
		this.bestListView = bestListView;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		bestListView.loadBestList();
	}
}
