// Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Loads native ads: a load with an empty ad unit id fails, any other succeeds with placeholder
 * content derived from the ad unit id, which render writes into a MaxNativeAdView.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            MaxNativeAdListener l = listener;
            if (l == null) {
                return;
            }
            if (valid) {
                l.onNativeAdLoaded(null, new NativeAd(adUnitId));
            } else {
                l.onNativeAdLoadFailed(adUnitId == null ? "" : adUnitId, new MaxError() {
                    @Override
                    public String toString() {
                        return "MaxError(code=-5001, message=Empty ad unit id)";
                    }
                });
            }
        });
    }

    /** Writes the ad's text into the views the binder names; a destroyed or foreign ad is skipped. */
    public void render(MaxNativeAdView adView, MaxAd ad) {
        if (adView == null || !(ad instanceof NativeAd) || ((NativeAd) ad).destroyed) {
            return;
        }
        String unitId = ((NativeAd) ad).adUnitId;
        MaxNativeAdViewBinder binder = adView.binder;
        setText(adView, binder.titleTextViewId, "Ad " + unitId);
        setText(adView, binder.bodyTextViewId, "Body of ad " + unitId);
        setText(adView, binder.advertiserTextViewId, "Advertiser of ad " + unitId);
        setText(adView, binder.callToActionButtonId, "Install");
    }

    public void destroy(MaxAd ad) {
        if (ad instanceof NativeAd) {
            ((NativeAd) ad).destroyed = true;
        }
    }

    private static void setText(MaxNativeAdView adView, int id, String text) {
        View view = adView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private static final class NativeAd implements MaxAd {
        final String adUnitId;
        boolean destroyed;

        NativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
