/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served
 * here). Carries nothing: the stand-in never asks a network for ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The code AdMob gives a request that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
