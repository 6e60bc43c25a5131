/*
 * Stand-in for AdMob's banner com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not
 * served here). A layout can hold it; it never loads, so it stays empty and measures to nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever fetched; with no listener set by the code there is no one to tell. */
    public void loadAd(AdRequest adRequest) {
    }
}
