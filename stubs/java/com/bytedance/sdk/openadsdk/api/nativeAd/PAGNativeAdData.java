// Stand-in for Pangle's PAGNativeAdData (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Placeholder content derived from the ad unit id. */
public class PAGNativeAdData {
    private final Context context;
    private final String adUnitId;

    PAGNativeAdData(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getDescription() {
        return "Sponsored content for " + adUnitId;
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem(null);
    }

    public String getButtonText() {
        return "Install";
    }

    /** The ad logo: a new, parentless ImageView on each call, so every layout can take one. */
    public View getAdLogoView() {
        ImageView logo = new ImageView(context);
        logo.setContentDescription("Ad");
        return logo;
    }
}
