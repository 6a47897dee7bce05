// Stand-in for ExoPlayer's ExoPlaybackException: why a clip failed to load or play.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
