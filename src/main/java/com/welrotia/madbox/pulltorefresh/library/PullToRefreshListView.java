/*
 * Supplies a plain ListView as the pull target and puts the pull header inside it as its first
 * header row.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled. The pull header is the list's one header row, so item
 * positions are the adapter's plus one.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected void addHeader(View header) {
		// Height 0 so the header starts closed; setHeight later changes only this value.
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so the header row itself is not clickable as an item.
		mRefreshableView.addHeaderView(header, null, false);
	}

	@Override
	protected boolean isReadyForPull() {
		// At top when row 0 is the first visible one and its top edge is not above the list; an
		// empty list counts as at top.
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& (mRefreshableView.getChildCount() == 0 || mRefreshableView.getChildAt(0).getTop() >= 0);
	}

	public final void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}
}
