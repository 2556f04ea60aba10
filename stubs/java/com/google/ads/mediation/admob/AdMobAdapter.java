// Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob): a plain stub so the library runs without the real SDK; see README.
package com.google.ads.mediation.admob;

/** Only its class literal is used, as the key of the network extras bundle. */
public final class AdMobAdapter {
    private AdMobAdapter() {}
}
