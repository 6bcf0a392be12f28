package com.welrotia.madbox.pulltorefresh.library;

final class RequestLayoutRunnable implements Runnable {
	final PullToRefreshBase refreshBase;

	RequestLayoutRunnable(PullToRefreshBase pulltorefreshbase) {
		super();
		refreshBase = pulltorefreshbase;
	}

	@Override
	public final void run() {
		// Running this later, for example after posting, defers the layout pass on the wrapped
		// view.
		refreshBase.requestLayout();
	}
}
