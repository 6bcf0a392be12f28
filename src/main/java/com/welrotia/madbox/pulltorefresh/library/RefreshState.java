package com.welrotia.madbox.pulltorefresh.library;

/**
 * The states of a pull: at rest, pulled less or more than the header, refreshing, or moved by an
 * overscroll.
 */
public enum RefreshState {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, OVERSCROLLING;
}
