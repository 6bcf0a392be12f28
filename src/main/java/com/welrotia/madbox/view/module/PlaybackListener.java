package com.welrotia.madbox.view.module;

import com.welrotia.madbox.util.Logger2;
import com.google.android.youtube.player.YouTubePlayer;

final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

	private PlaybackListener(Video video) {
	}

	PlaybackListener(Video video, byte unused) {
		this(video);
	}
	
	@Override
	public final void onBuffering(boolean arg0) {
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
	public final void onSeekTo(int arg0) {
		Logger2.logDebug("Video", "onSeekTo ");
	}

	@Override
	public final void onStopped() {
		Logger2.logDebug("Video", "onStopped ");
	}

}
