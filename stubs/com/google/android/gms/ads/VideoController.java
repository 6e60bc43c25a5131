/*
 * Stand-in for AdMob's com.google.android.gms.ads.VideoController (Google Mobile Ads SDK, not
 * served here). Only named as the type UnifiedNativeAd.getVideoController returns.
 */
package com.google.android.gms.ads;

public final class VideoController {
}
