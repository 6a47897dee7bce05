// Stand-in for what Audience Network's ads share: a load whose answer is posted to the main looper after
// the call returns, a blank ad by default, "No fill" when AudienceNetworkAds.noFillForTests is set.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    private boolean loaded;

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(final LoadConfig config) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener = config.listener;
                if (AudienceNetworkAds.noFillForTests) {
                    listener.onError(LoadableAd.this, new AdError("No fill"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }

    public class LoadConfig {
        private L listener;

        public LoadConfig withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
