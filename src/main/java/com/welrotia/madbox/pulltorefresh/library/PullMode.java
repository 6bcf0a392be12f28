package com.welrotia.madbox.pulltorefresh.library;

/**
 * Which ends of the view may be pulled to refresh.
 */
public enum PullMode {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

	boolean permitsPullToRefresh() {
		return this != DISABLED;
	}

	boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean showFooterLoadingLayout() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
