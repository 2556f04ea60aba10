// Part of the stand-in for AppLovin MAX (com.applovin.mediation.ads), no class of the real SDK: the load and show logic MaxAdView, MaxAppOpenAd, MaxInterstitialAd and MaxRewardedAd share; see README.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * One MAX ad unit: a load with an empty ad unit id fails, any other succeeds; showing a loaded ad
 * reports displayed, the format's own callbacks, then hidden, showing without one reports a
 * display failure. Each callback is posted to the main thread and goes to the listener set when it
 * runs.
 */
final class AdUnitState<L extends MaxAdListener> {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    private MaxAd loadedAd;

    AdUnitState(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void load() {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            L l = listener;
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

    /** Uses up the loaded ad: displayed, then each of the given callbacks, then hidden. */
    @SafeVarargs
    final void show(BiConsumer<L, MaxAd>... callbacks) {
        MaxAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            post(l -> l.onAdDisplayFailed(new MaxAd() {}, error(-24, "Ad not ready")));
            return;
        }
        post(l -> l.onAdDisplayed(ad));
        for (BiConsumer<L, MaxAd> callback : callbacks) {
            post(l -> callback.accept(l, ad));
        }
        post(l -> l.onAdHidden(ad));
    }

    private void post(Consumer<L> callback) {
        handler.post(() -> {
            L l = listener;
            if (l != null) {
                callback.accept(l);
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
