// Stand-in for Audience Network's AdSettings: with no network there are no test devices to tell it of.
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignores the hash here, unlike the SDK, which registers it.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
