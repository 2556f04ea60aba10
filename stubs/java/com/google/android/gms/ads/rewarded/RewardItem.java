// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
