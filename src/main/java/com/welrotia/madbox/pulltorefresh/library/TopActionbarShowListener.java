/*
 * Animation listener for the owner's top action bar layout that acts only when the animation
 * starts. Its end and repeat callbacks do nothing, so the bar stays visible after the animation.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.view.View;
import android.view.animation.Animation;

final class TopActionbarShowListener implements Animation.AnimationListener {
	final PullToRefreshBase refreshBase;

	TopActionbarShowListener(PullToRefreshBase refreshBase) {
		this.refreshBase = refreshBase;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Showing the bar at the start keeps the whole show animation visible.
		refreshBase.mTopActionbarLayout.setVisibility(View.VISIBLE);
	}
}
