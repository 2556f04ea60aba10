// Stand-in for AppLovin MAX's MaxAd (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** A loaded MAX ad, handed to the listener callbacks; the library reads nothing from it. */
public interface MaxAd {
}
