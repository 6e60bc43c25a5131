/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdError (not served here). The only
 * error the stand-in ever gives is "no fill".
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
