/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.Ad (not served here): the type the
 * listeners are handed.
 */
package com.facebook.ads;

public interface Ad {
}
