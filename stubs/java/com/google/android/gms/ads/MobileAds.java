// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private MobileAds() {}

    /** Reports, on the main thread, a status map holding the AdMob adapter as ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            Map<String, String> statusMap = Collections.singletonMap(
                    "com.google.ads.mediation.admob.AdMobAdapter", "READY");
            InitializationStatus status = () -> statusMap;
            listener.onInitializationComplete(status);
        });
    }
}
