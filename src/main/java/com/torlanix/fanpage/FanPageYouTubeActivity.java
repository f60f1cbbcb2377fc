/*
 * Plays one YouTube video. onCreate reads the API key from a string resource and the video id
 * under "videoName" from the intent, then initializes the player view with this activity as the
 * callback. On success the player is kept, the video is loaded unless the player was restored, and
 * styling and the playback listener are set. On failure a long toast shows the result. The player
 * is released in onDestroy, and the playback callbacks do nothing.
 */
package com.torlanix.fanpage;

import android.os.Bundle;
import android.widget.Toast;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class FanPageYouTubeActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener {

	public YouTubePlayer player;
	public String API_KEY;
	public String videoName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.youtube_layout);
		API_KEY = getString(StringRes2.map_api_key);

		videoName = getIntent().getStringExtra("videoName");
		YouTubePlayerView youTubeView = this.findViewById(IdRes2.youtubeplayerview);
		youTubeView.initialize(API_KEY, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null if initialization failed or never finished.
		if (player != null) {
			player.release();
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider arg0,
			YouTubeInitializationResult arg1) {
		Toast.makeText(this, arg1.toString(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer arg1,
			boolean arg2) {
		this.player = arg1;
		// In the YouTube API this flag marks a restored player, which already has its video, so
		// loadVideo runs only for a fresh player.
		if (!arg2) {
			arg1.loadVideo(this.videoName);
		}
		arg1.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
		// The fullscreen button is hidden, and playback events come back to this activity's no-op
		// callbacks.
		arg1.setShowFullscreenButton(false);
		arg1.setPlaybackEventListener(this);
	}

	@Override
	public void onBuffering(boolean arg0) {
	}

	@Override
	public void onPaused() {
	}

	@Override
	public void onPlaying() {
	}

	@Override
	public void onSeekTo(int arg0) {
	}

	@Override
	public void onStopped() {
	}
}
