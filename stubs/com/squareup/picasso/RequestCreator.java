// Stand-in for Picasso's RequestCreator: fetches and decodes the image off the main thread, then sets it on the view.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RequestCreator {
    private final String path;

    RequestCreator(String path) {
        this.path = path;
    }

    /**
     * Unlike Picasso, nothing is cached or cancelled, so a reused view may get an older request's
     * image.
     */
    public void into(final ImageView target) {
        if (path == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(path).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                target.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("Picasso", "could not load " + path, e);
                }
            }
        }).start();
    }
}
