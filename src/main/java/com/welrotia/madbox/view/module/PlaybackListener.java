package com.welrotia.madbox.view.module;

import com.welrotia.madbox.util.Logger2;
import com.google.android.youtube.player.YouTubePlayer;

final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

	PlaybackListener(Video video) {
	}
	
	@Override
	public final void onBuffering(boolean isBuffering) {
		Logger2.logDebug("Video", "onBuffering ");
	}

	@Override
	public final void onPaused() {
		Logger2.logDebug("Video", "onPaused ");
	}

	@Override
	public final void onPlaying() {
		Logger2.logDebug("Video", "onPlaying ");
	}

	@Override
	public final void onSeekTo(int newPositionMillis) {
		Logger2.logDebug("Video", "onSeekTo ");
	}

	@Override
	public final void onStopped() {
		Logger2.logDebug("Video", "onStopped ");
	}

}
