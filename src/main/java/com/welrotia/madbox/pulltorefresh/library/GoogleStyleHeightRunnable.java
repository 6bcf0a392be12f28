/*
 * Runnable that, each time it runs, sets the owner's Google-style view layout height to the
 * owner's current action bar height.
 */
package com.welrotia.madbox.pulltorefresh.library;

final class GoogleStyleHeightRunnable implements Runnable {
	final PullToRefreshBase refreshBase;

	GoogleStyleHeightRunnable(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void run() {
		refreshBase.mGoogleStyleViewLayout.setHeight(refreshBase.mActionBarHeight);
	}
}
