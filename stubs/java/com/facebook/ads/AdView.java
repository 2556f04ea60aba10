// Stand-in for Meta Audience Network's AdView (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: a real view; a load with an empty placement id fails, any other succeeds. */
public class AdView extends RelativeLayout implements Ad {
    private final PlacementState<AdListener> placement;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        placement = new PlacementState<>(this, placementId);
        setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        placement.load(config == null ? null : config.listener, null);
    }

    /** Releases the banner: it can no longer be shown. */
    public void destroy() {
        placement.loaded = false;
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        private AdViewLoadConfigBuilder() {}

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static final class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
