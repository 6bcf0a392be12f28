/*
 * Completes YouTube player setup for a Video: on success it stores the player on the view, forces
 * fullscreen with the custom layout flag and attaches the view's listeners; on failure it only
 * logs.
 */
package com.welrotia.madbox.view.module;

import com.welrotia.madbox.util.Logger;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

final class VideoInitListener implements YouTubePlayer.OnInitializedListener {

	private Video video;

	VideoInitListener(Video video) {
		this.video = video;
	}

	@Override
	public final void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		Logger.logDebug("Video", "onInitializationFailure ");
	}

	@Override
	public final void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		Logger.logDebug("Video", "onInitializationSuccess ");

		video.player = player;
		
		video.player.setFullscreen(true);
		video.player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

		video.player.setPlayerStateChangeListener(video.stateListener);
		video.player.setPlaybackEventListener(video.playbackListener);

		// load the video only on a fresh initialization, not on restore
		if (!wasRestored) {
			// Only a fresh start makes the player chromeless and loads the id parsed from the
			// module activity's URL; a restored player gets no new loadVideo call.
			video.player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);

			final String videoId = Video.extractVideoId(video.moduleItem.getActivity().getUrl());
					
			Logger.logDebug("Video", videoId);
			video.player.loadVideo(videoId);

		}

	}

}
