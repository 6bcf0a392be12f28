/*
 * Runnable that requests a new layout pass on the owning PullToRefreshBase each time it runs, for
 * example when posted.
 */
package com.welrotia.madbox.pulltorefresh.library;

final class RequestLayoutRunnable implements Runnable {
	final PullToRefreshBase refreshBase;

	RequestLayoutRunnable(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void run() {
		refreshBase.requestLayout();
	}
}
