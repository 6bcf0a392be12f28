/*
 * Hosts a YouTube player for a video module: construction inflates the layout and starts player
 * initialization, and the init listener then stores the player, attaches the state and playback
 * listeners kept here, and loads the id parsed from the activity URL. Detaching the view puts the
 * host activity back into portrait.
 */
package com.welrotia.madbox.view.module;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.util.Logger;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.net.URL;

public class Video extends ModuleBasicView {

	private YouTubePlayerView playerView;
	private YouTubePlayer.OnInitializedListener initListener = new VideoInitListener(this);

	public Video(Context context) {

		super(context);
		initView();
	}

	public Video(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public Video(Context context, ModuleItem item, ModuleListener l) {

		super(context, item, l);
		initView();
	}

	/**
	 * Reads the video id from a "v" query parameter, or from the last path
	 * segment of an embed URL.
	 */
	protected static String extractVideoId(String ytUrl) {

		String vId = null;
		try {

			URL url = new URL(ytUrl);
			String query = url.getQuery();
			if (query != null) {
				String[] pairs = query.split("&");
				for (String pair : pairs) {
					String[] param = pair.split("=");
					if (param[0].equals("v")) {
						vId = param[1];
					}
				}
			} else {
				if (ytUrl.contains("embed")) {

					// For ".../embed/abc" this takes everything after the last slash, giving
					// "abc".
					vId = ytUrl.substring(ytUrl.lastIndexOf("/")
							+ 1);
				}
			}

		} catch (Exception ex) {
			// A malformed URL or a "v" pair with no "=" lands here, and the id is returned as
			// found so far, which is null unless an earlier pair set it.
			Logger.logError("Exception", ex.toString());
		}
		return vId;
	}

	private void initView() {

		final LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.video_view_madbox, this, true);

		playerView = (YouTubePlayerView) findViewById(R.id.video_view);
		playerView.initialize("YOUR_YOUTUBE_API_KEY",
				initListener);

		this.setTag("video");

		// Created after initialize is called; the init listener reads these fields when it
		// attaches them to the player.
		stateListener = new PlayerStateListener(this);
		playbackListener = new PlaybackListener(this);

	}

	YouTubePlayer player;
	PlayerStateListener stateListener;
	PlaybackListener playbackListener;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	
}
