/*
 * Wraps a Facebook Audience Network interstitial ad. requestIntrestial_handler builds an ad from
 * the fb_interstitial string resource, attaches a listener whose callbacks all do nothing, and
 * starts loading it. showInterstitial later shows it, but only once loading has finished. The
 * constructor only stores its arguments.
 */
package beard.photo.beardphotoeditor.photoeditor;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdRequestHandler_Fb {

    Context context;
    Activity activity;
    InterstitialAd interstitialAd;

    public AdRequestHandler_Fb(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void requestIntrestial_handler(Context context) {
        // Each call replaces the ad held in the field, so only the latest request can be shown.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public void showInterstitial() {
        // The null check covers showInterstitial being called before any request.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
