/*
 * Reacts to YouTube player state changes for a video module: a player error or the end of the
 * video finishes the hosting activity, and the other events are only logged. The video's context
 * must be an Activity, or the casts fail.
 */
package com.welrotia.madbox.view.module;

import android.app.Activity;

import com.welrotia.madbox.util.Logger;
import com.google.android.youtube.player.YouTubePlayer;

final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
	private Video video;

	PlayerStateListener(Video video) {
		this.video = video;
	}

	@Override
	public final void onAdStarted() {
		Logger.logDebug("Video", "onAdStarted ");
	}

	@Override
	public final void onError(YouTubePlayer.ErrorReason reason) {
		((Activity) video.getContext()).finish();
	}

	@Override
	public final void onLoaded(String videoId) {
		Logger.logDebug("Video", "onLoaded ");
	}

	@Override
	public final void onLoading() {
		Logger.logDebug("Video", "onLoading ");
	}

	@Override
	public final void onVideoEnded() {
		
		// Completion is reported before the activity is finished.
		video.complete();
		
		((Activity) video.getContext()).finish();
		Logger.logDebug("Video", "onVideoEnded ");
	}

	@Override
	public final void onVideoStarted() {
		Logger.logDebug("Video", "onVideoStarted ");
	}

}
