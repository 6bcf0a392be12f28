package com.welrotia.madbox.pulltorefresh.library;

import android.view.View;
import android.view.animation.Animation;

final class RefreshableViewHideListener implements Animation.AnimationListener {
	final PullToRefreshBase refreshBase;

	RefreshableViewHideListener(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The progress bar is hidden only after the animation ends, and it keeps its layout space.
		refreshBase.mRefreshableViewProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
