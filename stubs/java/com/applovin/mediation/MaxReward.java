// Stand-in for AppLovin MAX's MaxReward (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** The reward granted by a rewarded ad. */
public interface MaxReward {
    String getLabel();

    int getAmount();
}
