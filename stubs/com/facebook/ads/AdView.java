/*
 * Stand-in for Facebook Audience Network's banner com.facebook.ads.AdView (not served here). A
 * view that never loads: it stays empty and every load answers onError "no fill" on the main
 * thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }
}
