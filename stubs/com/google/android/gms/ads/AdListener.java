/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served
 * here). Callers override what they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
