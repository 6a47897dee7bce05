// Stand-in for ExoPlayer's PlayerView: inflated from the layout, it shows the player's picture on a surface.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private SimpleExoPlayer player;
    private SurfaceHolder readyHolder;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Unlike ExoPlayer's view, the previous player keeps its surface; only the new one is
     * attached.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceHolder(readyHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        readyHolder = holder;
        setPlayer(player);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        readyHolder = null;
        setPlayer(player);
    }
}
