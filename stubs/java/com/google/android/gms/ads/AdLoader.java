// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * On the main thread: with an empty ad unit id, AdListener.onAdFailedToLoad; otherwise
     * {@code maxNumberOfAds} native ads to the native-ad listener, then AdListener.onAdLoaded.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad unit id is empty", "com.google.android.gms.ads"));
                }
                return;
            }
            // The stub always delivers exactly maxNumberOfAds ads, and none when that is zero or
            // negative; the real loader may deliver fewer.
            for (int i = 0; i < maxNumberOfAds; i++) {
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(new PlaceholderNativeAd(adUnitId));
                }
            }
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, whereas the real loader applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** A native ad with placeholder assets derived from its ad unit id. */
    private static final class PlaceholderNativeAd extends NativeAd {
        private final String adUnitId;
        private final NativeAd.Image icon = new PlaceholderImage();

        PlaceholderNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * These getters return fixed text derived from the ad unit id, not content served over the
         * network as in the real SDK.
         */
        @Override public String getHeadline() { return "Ad " + adUnitId; }
        @Override public String getBody() { return "Sample ad for " + adUnitId; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public NativeAd.Image getIcon() { return icon; }
        @Override public String getPrice() { return "Free"; }
        @Override public String getStore() { return "Google Play"; }
        @Override public String getAdvertiser() { return "Advertiser"; }
    }

    private static final class PlaceholderImage extends NativeAd.Image {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.GRAY);
        }
    }
}
