/*
 * Callback that receives the PullToRefreshBase, typed by its wrapped view V, whose refresh it
 * reports.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.view.View;

public interface OnRefreshListener<V extends View> {

	public void onRefresh(PullToRefreshBase<V> refreshView);

}
