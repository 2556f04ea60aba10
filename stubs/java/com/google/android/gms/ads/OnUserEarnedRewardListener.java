// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
