// Stand-in for AppLovin MAX's MaxRewardedAdListener (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** Callbacks of a MAX rewarded ad. */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
