// Stand-in for Unity Ads' BannerView (com.unity3d.services.banners): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);

        void onBannerClick(BannerView bannerAdView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Reports any non-empty placement id as loaded without fetching or showing anything, unlike
     * Unity Ads, which loads a banner into this view.
     */
    public void load() {
        boolean valid = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener l = listener;
            if (l == null) return;
            if (valid) {
                l.onBannerLoaded(this);
            } else {
                l.onBannerFailedToLoad(this, new BannerErrorInfo("Placement id is empty"));
            }
        });
    }
}
