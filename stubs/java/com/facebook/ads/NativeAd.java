// Stand-in for Meta Audience Network's NativeAd (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad whose views the app lays out itself and registers for clicks. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Makes the clickable views report clicks and reports the impression; any earlier registration
     * is dropped first.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                if (clickable == null) {
                    continue;
                }
                clickable.setOnClickListener(v -> placement.post(l -> l.onAdClicked(this)));
                registeredViews.add(clickable);
            }
        }
        placement.post(l -> l.onLoggingImpression(this));
    }
}
