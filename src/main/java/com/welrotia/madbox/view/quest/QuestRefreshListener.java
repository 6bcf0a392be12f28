/*
 * Pull-to-refresh handler that re-fetches the quest list through QuestView.requestList. That call
 * needs QuestView's preLoadJson, which is set on a window focus gain.
 */
package com.welrotia.madbox.view.quest;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

final class QuestRefreshListener implements OnRefreshListener<ListView> {
	
	private QuestView questView;

	QuestRefreshListener(final QuestView questView) {
		this.questView = questView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		questView.requestList();
	}
}
