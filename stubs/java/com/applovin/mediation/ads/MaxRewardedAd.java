// Stand-in for AppLovin MAX's MaxRewardedAd (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A MAX rewarded ad, one instance per ad unit id: a load with an empty ad unit id fails, any other
 * succeeds; showing a loaded ad reports displayed, video started and completed, the reward, then
 * hidden; showing without one reports a display failure.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final AdUnitState<MaxRewardedAdListener> adUnit;

    private MaxRewardedAd(String adUnitId) {
        adUnit = new AdUnitState<>(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
        adUnit.listener = listener;
    }

    public void loadAd() {
        adUnit.load();
    }

    public void showAd() {
        MaxReward reward = new MaxReward() {
            @Override
            public String getLabel() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 10;
            }
        };
        adUnit.show(MaxRewardedAdListener::onRewardedVideoStarted,
                MaxRewardedAdListener::onRewardedVideoCompleted,
                (l, ad) -> l.onUserRewarded(ad, reward));
    }
}
