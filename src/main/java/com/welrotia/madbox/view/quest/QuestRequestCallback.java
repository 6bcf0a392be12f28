/*
 * Applies the quest list fetched by QuestView.requestList to the view's adapter and ends the
 * loading states. A reply without a result set or list keeps the adapter's previous items. On
 * success the list is always redrawn and the pull-to-refresh spinner stopped.
 */
package com.welrotia.madbox.view.quest;

import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.item.QuestResult;

import java.util.ArrayList;

final class QuestRequestCallback implements DataCallback {
	
	private QuestView questView;

	QuestRequestCallback(final QuestView questView) {
		this.questView = questView;
	}

	@Override
	public void onSuccess(Object object) {
		QuestProd prod = (QuestProd) object;
		if (questView.progressLayout.getVisibility() == View.VISIBLE) {
			questView.progressLayout.setVisibility(View.GONE);
		}
		
		if (prod != null) {
			QuestResult result_set = prod.getResult_set();
			if (result_set != null) {
				ArrayList<QuestItem> item = result_set.getList();
				if (item != null) {
					questView.adapter.setItem(item);
				}
			}
		}
		questView.adapter.notifyDataSetChanged();
		questView.listView.onRefreshComplete();
	}

	/**
	 * Failure keeps the current items and only clears the refresh and progress indicators.
	 */
	@Override
	public void onFailure(String message) {
		questView.listView.onRefreshComplete();
		questView.progressLayout.setVisibility(View.GONE);
	}
}
