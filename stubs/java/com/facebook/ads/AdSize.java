// Stand-in for Meta Audience Network's AdSize (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** A banner size; only its height, in dp, is used. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
