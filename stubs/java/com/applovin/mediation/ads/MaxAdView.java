// Stand-in for AppLovin MAX's MaxAdView (com.applovin.mediation.ads): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A MAX banner: a real view; a load with an empty ad unit id fails, any other succeeds. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            MaxAdViewAdListener l = listener;
            if (l == null) {
                return;
            }
            if (valid) {
                l.onAdLoaded(new MaxAd() {});
            } else {
                l.onAdLoadFailed(adUnitId == null ? "" : adUnitId, new MaxError() {
                    @Override
                    public String toString() {
                        return "MaxError(code=-5001, message=Empty ad unit id)";
                    }
                });
            }
        });
    }
}
