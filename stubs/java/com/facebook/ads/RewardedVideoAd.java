// Stand-in for Meta Audience Network's RewardedVideoAd (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A rewarded video: a load with an empty placement id fails, any other succeeds; show of a loaded
 * ad reports the impression, video completed, then closed, and returns true; otherwise it returns
 * false.
 */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        RewardedVideoAdListener l = listener;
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
        RewardedVideoAdListener l = listener;
        if (l != null) {
            handler.post(() -> l.onLoggingImpression(this));
            handler.post(l::onRewardedVideoCompleted);
            handler.post(l::onRewardedVideoClosed);
        }
        return true;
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
