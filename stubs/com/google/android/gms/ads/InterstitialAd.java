/*
 * Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, not
 * served here). It is never loaded, so there is never anything to show.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
