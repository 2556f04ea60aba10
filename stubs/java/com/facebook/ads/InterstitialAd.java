// Stand-in for Meta Audience Network's InterstitialAd (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial: a load with an empty placement id fails, any other succeeds; show of a loaded
 * ad reports displayed, the impression, then dismissed, and returns true; otherwise it returns
 * false.
 */
public class InterstitialAd implements Ad {
    private final PlacementState<InterstitialAdListener> placement;

    public InterstitialAd(Context context, String placementId) {
        placement = new PlacementState<>(this, placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        placement.load(config == null ? null : config.listener, null);
    }

    public boolean show() {
        return placement.show(l -> l.onInterstitialDisplayed(this),
                l -> l.onLoggingImpression(this),
                l -> l.onInterstitialDismissed(this));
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
