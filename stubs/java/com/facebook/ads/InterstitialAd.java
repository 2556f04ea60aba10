// Stand-in for Meta Audience Network's InterstitialAd (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial: a load with an empty placement id fails, any other succeeds; show of a loaded
 * ad reports displayed, the impression, then dismissed, and returns true; otherwise it returns
 * false.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        InterstitialAdListener l = listener;
        boolean valid = placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            loaded = valid;
            if (l == null) {
                return;
            }
            if (valid) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(1011, "Empty placement id"));
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener l = listener;
        if (l != null) {
            handler.post(() -> l.onInterstitialDisplayed(this));
            handler.post(() -> l.onLoggingImpression(this));
            handler.post(() -> l.onInterstitialDismissed(this));
        }
        return true;
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {}

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
