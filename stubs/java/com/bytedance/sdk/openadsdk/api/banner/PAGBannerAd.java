// Stand-in for Pangle's PAGBannerAd (com.bytedance.sdk.openadsdk.api.banner): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.internal.AdCallbacks;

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
        AdCallbacks.loadWithContext(adUnitId, listener, PAGBannerAdLoadListener::onError, (l, context) -> {
            FrameLayout view = new FrameLayout(context);
            PAGBannerSize size = request == null ? null : request.size;
            if (size != null) {
                float density = context.getResources().getDisplayMetrics().density;
                view.setMinimumWidth(Math.round(size.width * density));
                view.setMinimumHeight(Math.round(size.height * density));
            }
            l.onAdLoaded(new PAGBannerAd(view));
        });
    }
}
