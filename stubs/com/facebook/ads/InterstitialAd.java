// Stand-in for Audience Network's InterstitialAd: show() reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        destroy();
        // Dismissed follows displayed at once, not on the user closing it.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
