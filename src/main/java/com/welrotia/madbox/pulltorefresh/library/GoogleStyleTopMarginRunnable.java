/*
 * Runnable that first asks the owner to determine the Google-style progress layout's Y position,
 * then applies the owner's stored Y value as that layout's top margin.
 */
package com.welrotia.madbox.pulltorefresh.library;

final class GoogleStyleTopMarginRunnable implements Runnable {
	final PullToRefreshBase refreshBase;

	GoogleStyleTopMarginRunnable(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void run() {
		refreshBase.determineYPositionOfGoogleStyleProgressLayout();
		refreshBase.mGoogleStyleProgressLayout.setTopMargin(refreshBase.mYPositionOfGoogleStyleProgressLayout);
	}
}
