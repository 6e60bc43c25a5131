/*
 * Stand-in for AdMob's com.google.android.gms.ads.formats.MediaView (Google Mobile Ads SDK, not
 * served here). A layout can hold it; with no ad ever loaded it stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
