// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms.ads.nativead): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private View priceView;
    private View storeView;
    private View advertiserView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { this.mediaView = view; }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { this.headlineView = view; }

    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { this.bodyView = view; }

    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { this.callToActionView = view; }

    public View getIconView() { return iconView; }
    public void setIconView(View view) { this.iconView = view; }

    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { this.starRatingView = view; }

    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { this.priceView = view; }

    public View getStoreView() { return storeView; }
    public void setStoreView(View view) { this.storeView = view; }

    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { this.advertiserView = view; }

    /** Registers the ad shown in this view (null clears it). */
    public void setNativeAd(NativeAd nativeAd) {
        // Only stores the ad, unlike the Mobile Ads SDK, whose NativeAdView uses it with the asset
        // views set above to record impressions and clicks.
        this.nativeAd = nativeAd;
    }
}
