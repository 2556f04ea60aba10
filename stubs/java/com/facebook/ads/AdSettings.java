// Stand-in for Meta Audience Network's AdSettings (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private AdSettings() {}

    /** The stand-in has no debug output, so this does nothing. */
    public static void turnOnSDKDebugger(Context context) {
    }
}
