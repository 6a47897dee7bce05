// Stand-in for Unity Ads' UnityAdsShowOptions: no options.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
