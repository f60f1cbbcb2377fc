// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar is not served): the
// activity that hosts YouTubePlayerView. A player is not rebuilt.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
