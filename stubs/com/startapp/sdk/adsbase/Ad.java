// Stand-in for StartApp's Ad (the StartApp SDK is not served here): what an AdEventListener is told about.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
