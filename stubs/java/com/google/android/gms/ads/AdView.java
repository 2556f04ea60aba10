// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean collapsible;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** True when the loaded banner was asked for with the AdMob adapter's "collapsible" extra. */
    public boolean isCollapsible() {
        return collapsible;
    }

    /** Releases the banner; the stand-in holds nothing to release. */
    public void destroy() {
    }

    /** Fails with an empty ad unit id, otherwise loads; the listener hears it on the main thread. */
    public void loadAd(AdRequest adRequest) {
        final String unitId = adUnitId;
        Bundle extras = adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
        final boolean wantsCollapsible = extras != null && extras.getString("collapsible") != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (unitId == null || unitId.isEmpty()) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad unit id is empty", "com.google.android.gms.ads"));
            } else {
                collapsible = wantsCollapsible;
                listener.onAdLoaded();
            }
        });
    }
}
