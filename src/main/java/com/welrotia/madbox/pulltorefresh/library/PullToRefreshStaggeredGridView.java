package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.welrotia.madbox.staggeredgridview.StaggeredGridView;
import com.welrotia.madbox.staggeredgridview.StaggeredItemClickListener;

/**
 * A StaggeredGridView that refreshes when pulled; the header sits above the grid.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
		return new StaggeredGridView(context, attrs);
	}

	@Override
	protected void addHeader(View header) {
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	@Override
	protected boolean isReadyForPull() {
		return mRefreshableView.getScrollY() == 0;
	}

	public final void setAdapter(BaseAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public final void setOnItemClickListener(StaggeredItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** A cell's bottom area grew (reverse) or shrank by height: lay the grid out again. */
	public final void onBottomViewExpand(boolean reverse, int height) {
		mRefreshableView.requestLayout();
	}
}
