// Stand-in for the YouTube Android Player API (not served): a plain view whose player plays
// nothing but, like a player, reports the video loading, starting and, after its (fixed) length,
// ending, each on the main thread.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    /** How long the stand-in's "video" lasts. */
    public static long videoLengthMillis = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Ignores the developer key and always reports success, posted to the main thread; the YouTube
     * API can instead call onInitializationFailure.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;

        public void setFullscreen(boolean fullscreen) {
        }

        public void addFullscreenControlFlag(int flag) {
        }

        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        public void setPlayerStyle(PlayerStyle style) {
        }

        /**
         * Loads nothing: reports loading, loaded and started at once, then ended after
         * videoLengthMillis; the real player streams the video.
         */
        public void loadVideo(final String videoId) {
            handler.post(new Runnable() {
                public void run() {
                    if (stateListener == null)
                        return;
                    stateListener.onLoading();
                    if (videoId == null) {
                        stateListener.onError(ErrorReason.NOT_PLAYABLE);
                        return;
                    }
                    stateListener.onLoaded(videoId);
                    stateListener.onVideoStarted();
                    if (playbackListener != null)
                        playbackListener.onPlaying();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (playbackListener != null)
                                playbackListener.onStopped();
                            stateListener.onVideoEnded();
                        }
                    }, videoLengthMillis);
                }
            });
        }
    }
}
