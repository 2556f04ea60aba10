// Stand-in for AppLovin MAX's MaxRewardedAd (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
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

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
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
                MaxRewardedAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayFailed(new MaxAd() {}, error(-24, "Ad not ready"));
                }
            });
            return;
        }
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
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onRewardedVideoStarted(ad);
            }
        });
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onRewardedVideoCompleted(ad);
            }
        });
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onUserRewarded(ad, reward);
            }
        });
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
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
