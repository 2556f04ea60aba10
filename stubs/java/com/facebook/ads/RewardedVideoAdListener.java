// Stand-in for Meta Audience Network's RewardedVideoAdListener (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** Callbacks of a rewarded video ad. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
