// Stand-in for AppLovin MAX's MaxAdViewAdListener (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** Callbacks of a MAX banner view. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
