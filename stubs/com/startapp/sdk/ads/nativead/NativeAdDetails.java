// Stand-in for StartApp's NativeAdDetails: a blank ad with empty texts, no image addresses and rating 0.
package com.startapp.sdk.ads.nativead;

import android.view.View;

public class NativeAdDetails {
    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public float getRating() {
        return 0;
    }

    public boolean isApp() {
        return false;
    }

    /**
     * Clicks and impressions go unrecorded here.
     */
    public void registerViewForInteraction(View view) {
    }
}
