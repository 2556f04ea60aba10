// Stand-in for Meta Audience Network's NativeAdBase (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad: a load with an empty placement id fails, any other succeeds with placeholder
 * content derived from the placement id (the getters answer null until then).
 */
public abstract class NativeAdBase implements Ad {
    /**
     * Only ALL exists in this stub; the real enum also has NONE.
     */
    public enum MediaCacheFlag {
        ALL
    }

    private final String placementId;
    final PlacementState<NativeAdListener> placement;
    final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
        placement = new PlacementState<>(this, placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        boolean cacheMedia = config != null && config.mediaCacheFlag == MediaCacheFlag.ALL;
        placement.load(config == null ? null : config.listener, cacheMedia ? l -> l.onMediaDownloaded(this) : null);
    }

    /** Detaches the click handling set up by registerViewForInteraction. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /**
     * Unlike the real SDK, which returns content served for the ad, the getters of a loaded ad
     * here give fixed text built from the placement id, such as "Ad " followed by the id.
     */
    public String getAdvertiserName() {
        return placement.loaded ? "Ad " + placementId : null;
    }

    public String getAdBodyText() {
        return placement.loaded ? "Body of ad " + placementId : null;
    }

    public String getAdSocialContext() {
        return placement.loaded ? "Advertiser of ad " + placementId : null;
    }

    public boolean hasCallToAction() {
        return placement.loaded;
    }

    public String getAdCallToAction() {
        return placement.loaded ? "Install" : null;
    }

    public String getSponsoredTranslation() {
        return placement.loaded ? "Sponsored" : null;
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;
        private MediaCacheFlag mediaCacheFlag;

        private NativeAdLoadConfigBuilder() {}

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag mediaCacheFlag) {
            this.mediaCacheFlag = mediaCacheFlag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener, mediaCacheFlag);
        }
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;
        private final MediaCacheFlag mediaCacheFlag;

        private NativeLoadAdConfig(NativeAdListener listener, MediaCacheFlag mediaCacheFlag) {
            this.listener = listener;
            this.mediaCacheFlag = mediaCacheFlag;
        }
    }
}
