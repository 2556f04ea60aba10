// Stand-in for Meta Audience Network's NativeAdListener (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** Callbacks of a native ad. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
