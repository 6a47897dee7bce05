// Stand-in for ExoPlayer's DefaultTrackSelector: the MediaPlayer-backed player picks its own tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class DefaultTrackSelector {
    public DefaultTrackSelector(BandwidthMeter bandwidthMeter) {
    }
}
