/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdSize (not served here). Only the
 * size the code asks for.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
