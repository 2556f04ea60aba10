// Stand-in for Meta Audience Network's RewardedVideoAd (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;

/**
 * A rewarded video: a load with an empty placement id fails, any other succeeds; show of a loaded
 * ad reports the impression, video completed, then closed, and returns true; otherwise it returns
 * false.
 */
public class RewardedVideoAd implements Ad {
    private final PlacementState<RewardedVideoAdListener> placement;

    public RewardedVideoAd(Context context, String placementId) {
        placement = new PlacementState<>(this, placementId);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        placement.load(config == null ? null : config.listener, null);
    }

    public boolean show() {
        return placement.show(l -> l.onLoggingImpression(this),
                RewardedVideoAdListener::onRewardedVideoCompleted,
                RewardedVideoAdListener::onRewardedVideoClosed);
    }

    public static final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        private RewardedVideoAdLoadConfigBuilder() {}

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {
        private final RewardedVideoAdListener listener;

        private RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
