// Stand-in for Meta Audience Network's AdListener (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** Callbacks of an Audience Network ad, all delivered on the main thread. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
