// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.FullScreenAd;

public class InterstitialAd {
    private final FullScreenAd fullScreenAd = new FullScreenAd();

    private InterstitialAd() {}

    /** Fails with an empty ad unit id, otherwise loads; the callback hears it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        FullScreenAd.load(adUnitId, loadCallback, InterstitialAdLoadCallback::onAdFailedToLoad,
                c -> c.onAdLoaded(new InterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenAd.getFullScreenContentCallback();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenAd.setFullScreenContentCallback(callback);
    }

    /** Showed, then dismissed, each posted to the main thread; an ad shows only once. */
    public void show(Activity activity) {
        fullScreenAd.show(null);
    }
}
