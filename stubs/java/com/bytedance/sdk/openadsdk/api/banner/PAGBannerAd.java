// Stand-in for Pangle's PAGBannerAd (com.bytedance.sdk.openadsdk.api.banner): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private final View bannerView;

    private PAGBannerAd(View bannerView) {
        this.bannerView = bannerView;
    }

    /** The banner's view: one FrameLayout sized to the requested banner size. */
    public View getBannerView() {
        return bannerView;
    }

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            Context context = PAGSdk.context();
            if (!valid) {
                listener.onError(4001, "Ad unit id is empty");
            } else if (context == null) {
                listener.onError(4002, "PAGSdk.init was not called");
            } else {
                FrameLayout view = new FrameLayout(context);
                PAGBannerSize size = request == null ? null : request.size;
                if (size != null) {
                    float density = context.getResources().getDisplayMetrics().density;
                    view.setMinimumWidth(Math.round(size.width * density));
                    view.setMinimumHeight(Math.round(size.height * density));
                }
                listener.onAdLoaded(new PAGBannerAd(view));
            }
        });
    }
}
