// Stand-in for ExoPlayer's DefaultBandwidthMeter, which is also the TransferListener of the data sources.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
