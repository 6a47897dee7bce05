package com.taldatra.live.random.video.chat.call.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Self-view of the chat: shows the camera's preview on its surface once the surface exists.
 */
public class CameraSurfaceHolder extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraSurfaceHolder(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // The preview is only started in surfaceCreated, because setPreviewDisplay needs a surface
        // that already exists.
        getHolder().addCallback(this);
    }

    /** Switches the self-view to another camera and starts its preview. */
    public void setupcamera(Camera camera) {
        // Starts at once on the current holder, since surfaceCreated does not fire again when only
        // the camera changes.
        this.camera = camera;
        startPreview(getHolder());
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed preview is only logged: the self-view stays blank and the caller gets no
            // exception.
            Log.e("CameraSurfaceHolder", "preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
