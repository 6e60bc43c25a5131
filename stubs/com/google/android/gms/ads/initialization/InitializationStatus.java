/*
 * Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (Google
 * Mobile Ads SDK, not served here). Handed to the completion listener; the code reads nothing.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
