package com.welrotia.madbox.pulltorefresh.library;

final class GoogleStyleTopMarginRunnable implements Runnable {
	final PullToRefreshBase refreshBase;

	GoogleStyleTopMarginRunnable(PullToRefreshBase pulltorefreshbase) {
		super();
		refreshBase = pulltorefreshbase;
	}

	@Override
	public final void run() {
		PullToRefreshBase pulltorefreshbase = refreshBase;
		// The position must be recomputed first so that setTopMargin reads the fresh value rather
		// than a stale one.
		pulltorefreshbase.determineYPositionOfGoogleStyleProgressLayout();
		refreshBase.mGoogleStyleProgressLayout.setTopMargin(refreshBase.mYPositionOfGoogleStyleProgressLayout);
	}
}
