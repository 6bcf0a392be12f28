/*
 * Shows the quest list and starts a quest when a row is tapped. Each time the window gains focus,
 * it takes the quest preload from the MadboxController singleton. A cached reply that is not due
 * for update by time and holds items is shown at once; in any other case it requests
 * "/ko/api/ad/lists", and QuestRequestCallback fills the adapter. Pulling the list down repeats
 * that request. The callback classes update adapter, listView and progressLayout directly, which
 * is why those fields are package-private.
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.item.QuestResult;
import com.welrotia.madbox.json.PreLoadJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class QuestView extends RelativeLayout implements OnItemClickListener {

	QuestListAdapter adapter = null;
	private PreLoadJson<QuestProd> preLoadJson;
	private MadboxController preLoadManager = null;
	PullToRefreshListView listView = null;
	RelativeLayout progressLayout;
	private OnRefreshListener<ListView> refreshListener;
	private DataCallback<QuestProd> requestCallback;

	public QuestView(Context context) {
		super(context);
		// Both constructors create the callbacks, so they exist before onFinishInflate hands
		// refreshListener to the list.
		requestCallback = new QuestRequestCallback(this);
		refreshListener = new QuestRefreshListener(this);
	}

	public QuestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		requestCallback = new QuestRequestCallback(this);
		refreshListener = new QuestRefreshListener(this);
	}

	final void requestList() {
		// Needs preLoadJson, which only onWindowFocusChanged assigns.
		preLoadJson.requestData(requestCallback, "/ko/api/ad/lists", QuestProd.class);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		preLoadManager = MadboxController.getInstance();

		listView = (PullToRefreshListView) findViewById(R.id.ad_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);

		adapter = new QuestListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long id) {
		// The list position is one more than the adapter index, so position 1 reads item 0. Only
		// items whose state is exactly "false" open the module screen.
		if ("false".equals(adapter.getItem(position - 1)
				.getParticipation_state())) {

			Intent intent = new Intent(getContext(),
					MadboxModuleActivity.class);
			intent.putExtra("ad_id", adapter.getItem(position - 1).getAd_id());
			// This extra carries the raw list position, not the adapter index used for the other
			// extras.
			intent.putExtra("position", position);
			intent.putExtra("coupon_id", adapter.getItem(position - 1).getCoupon_id());
			intent.putExtra("coupon_name", adapter.getItem(position - 1).getCoupon_name());
			intent.putExtra("request_type", "point");
			// REORDER_TO_FRONT brings an existing MadboxModuleActivity forward instead of stacking
			// a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getContext().startActivity(intent);
		} else {
			Toast.makeText(getContext(), "선물을 받은 미션 입니다", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The preload is fetched again on every focus gain, so returning from the module
			// screen checks again whether the cache is still current.
			preLoadJson = preLoadManager.getQuestPreLoad(getContext());
			// With no preload, nothing is requested and the progress layout is left as it was.
			if (preLoadJson != null) {
				QuestProd prod = preLoadJson.getProd();
				if (prod != null && !preLoadJson.isUpdateByTime()) {
					QuestResult result_set = prod.getResult_set();
					if (result_set != null) {
						ArrayList<QuestItem> _list = result_set.getList();
						if (_list != null && _list.size() > 0) {
							progressLayout.setVisibility(View.GONE);
							adapter.setItem(_list);
							adapter.notifyDataSetChanged();
							return;
						} else {
							requestList();
						}
					} else {
						requestList();
					}
				} else {
					requestList();
				}
			}
		}
	}

}
