// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (dp), 50 dp high, or 90 dp high from tablet widths (728 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
