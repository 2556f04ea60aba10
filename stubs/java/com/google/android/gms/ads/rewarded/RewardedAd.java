// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAd;

public class RewardedAd {
    private final FullScreenAd fullScreenAd = new FullScreenAd();

    private RewardedAd() {}

    /** Fails with an empty ad unit id, otherwise loads; the callback hears it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        FullScreenAd.load(adUnitId, loadCallback, RewardedAdLoadCallback::onAdFailedToLoad,
                c -> c.onAdLoaded(new RewardedAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenAd.getFullScreenContentCallback();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenAd.setFullScreenContentCallback(callback);
    }

    /** Showed, reward, then dismissed, each posted to the main thread; an ad shows only once. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        fullScreenAd.show(() -> {
            if (rewardListener != null) rewardListener.onUserEarnedReward(new Reward("coins", 10));
        });
    }

    private static final class Reward implements RewardItem {
        private final String type;
        private final int amount;

        Reward(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        @Override public String getType() { return type; }
        @Override public int getAmount() { return amount; }
    }
}
