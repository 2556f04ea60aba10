// Stand-in for AppLovin's AppLovinSdkUtils (com.applovin.sdk): a plain stub so the library runs without the real SDK; see README.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {}

    /** Converts density-independent pixels to pixels for the context's display density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
