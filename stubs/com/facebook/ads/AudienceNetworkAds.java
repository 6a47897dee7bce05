// Stand-in for Meta's Audience Network SDK, which is not served here: no network and no ad content.
// Every ad serves a blank ad unless a test sets noFillForTests, which makes every load report "No fill".
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean noFillForTests;

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        /**
         * Does nothing here, unlike the SDK's initialization.
         */
        public void initialize() {
        }
    }
}
