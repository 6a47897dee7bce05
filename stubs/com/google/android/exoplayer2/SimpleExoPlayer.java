// Stand-in for ExoPlayer's SimpleExoPlayer: a plain player that hands the clip to the framework's MediaPlayer.
// Once prepared it plays if playWhenReady and reports STATE_READY; at the clip's end STATE_ENDED; a failed
// load or play goes to onPlayerError. stop and release are safe in any state.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private float volume = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /**
     * Unlike ExoPlayer, changing this on a prepared player neither starts nor pauses it nor
     * notifies listeners; it is read only when preparation completes.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void prepare(ExtractorMediaSource source) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) {
                    mp.start();
                }
                stateChanged(STATE_READY);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stateChanged(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                failed(new IOException("media error " + what + ", " + extra));
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context, source.getUri(), source.getDataSourceFactory().getRequestHeaders());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            failed(e);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Unlike ExoPlayer, which moves to the idle state and notifies listeners, this only resets the
     * MediaPlayer and tells no one.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only READY and ENDED ever reach listeners; ExoPlayer also reports idle and buffering.
     */
    private void stateChanged(int state) {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void failed(Exception cause) {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(new ExoPlaybackException(cause));
        }
    }
}
