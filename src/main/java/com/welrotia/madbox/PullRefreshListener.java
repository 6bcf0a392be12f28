package com.welrotia.madbox;

import android.view.View;

import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;
import com.welrotia.madbox.pulltorefresh.library.PullMode;
import com.welrotia.madbox.pulltorefresh.library.RefreshState;

/**
 * Callbacks between PullToRefreshBase and its header view: pull state changes, refresh start and
 * end, readiness checks and resetting the header.
 */
public interface PullRefreshListener<V extends View> {

	/**
	 * a callback to change refresh view and text data
	 * 
	 * @param refreshView
	 * @param state
	 * @param direction
	 */
	void onPullStateChanged(PullToRefreshBase<V> refreshView, RefreshState state, PullMode direction);

	/**
	 * a callback fired when refresh started
	 * 
	 * @param refreshView
	 */
	void onRefreshStarted(PullToRefreshBase<V> refreshView);

	/**
	 * a callback fired when refresh ended
	 * 
	 * @param refreshView
	 */
	void onRefreshEnded(PullToRefreshBase<V> refreshView);

	/**
	 * @return whether the view is ready to refresh
	 */
	boolean isReadyToRefresh();
	
	/**
	 * reset header view pulled up state to pre pull state
	 */
	void resetRefresh();

}
