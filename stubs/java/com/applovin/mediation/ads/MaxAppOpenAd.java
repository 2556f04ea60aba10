// Stand-in for AppLovin MAX's MaxAppOpenAd (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * A MAX app open ad: a load with an empty ad unit id fails, any other succeeds; showing a loaded
 * ad reports displayed then hidden, showing without one reports a display failure.
 */
public class MaxAppOpenAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            MaxAdListener l = listener;
            if (valid) {
                loadedAd = new MaxAd() {};
                if (l != null) {
                    l.onAdLoaded(loadedAd);
                }
            } else {
                loadedAd = null;
                if (l != null) {
                    l.onAdLoadFailed(adUnitId == null ? "" : adUnitId, error(-5001, "Empty ad unit id"));
                }
            }
        });
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            handler.post(() -> {
                MaxAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayFailed(new MaxAd() {}, error(-24, "Ad not ready"));
                }
            });
            return;
        }
        handler.post(() -> {
            MaxAdListener l = listener;
            if (l != null) {
                l.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            MaxAdListener l = listener;
            if (l != null) {
                l.onAdHidden(ad);
            }
        });
    }

    private static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public String toString() {
                return "MaxError(code=" + code + ", message=" + message + ")";
            }
        };
    }
}
