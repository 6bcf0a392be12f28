/*
 * Receives YouTube playback events and only logs each one under the "Video" tag; the video passed
 * in is not kept.
 */
package com.welrotia.madbox.view.module;

import com.welrotia.madbox.util.Logger;
import com.google.android.youtube.player.YouTubePlayer;

final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

	PlaybackListener(Video video) {
	}
	
	@Override
	public final void onBuffering(boolean isBuffering) {
		Logger.logDebug("Video", "onBuffering ");
	}

	@Override
	public final void onPaused() {
		Logger.logDebug("Video", "onPaused ");
	}

	@Override
	public final void onPlaying() {
		Logger.logDebug("Video", "onPlaying ");
	}

	@Override
	public final void onSeekTo(int newPositionMillis) {
		// Only the event name is logged, not the seek position.
		Logger.logDebug("Video", "onSeekTo ");
	}

	@Override
	public final void onStopped() {
		Logger.logDebug("Video", "onStopped ");
	}

}
