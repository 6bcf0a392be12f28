package com.welrotia.madbox.pulltorefresh.library;

import android.view.View;
import android.view.animation.Animation;

final class TopActionbarHideListener implements Animation.AnimationListener {
	final PullToRefreshBase refreshBase;

	TopActionbarHideListener(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The bar is hidden only at the end, so the hide animation plays first.
		refreshBase.mTopActionbarLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
