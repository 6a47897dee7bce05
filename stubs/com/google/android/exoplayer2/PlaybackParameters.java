// Stand-in for ExoPlayer's PlaybackParameters (ExoPlayer is not served here): a type named by the player's API, with nothing in it.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
