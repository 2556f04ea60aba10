/*
 * Receives native ad interaction events from the ad SDK but acts only on the impression. It
 * detaches the loader from the owner's pending slot and then forwards the event to an optional
 * AdShowedListener.
 */
package ads.fullscreen;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

import app.adholder.PendingAdHolder;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

/** Native ad interaction callbacks; only the impression is handled. */
public final class NativeAdInteractionAdapter implements PAGNativeAdInteractionListener {
    public final NativeAd2 owner;
    public final AdShowedListener showedListener;
    
    public NativeAdInteractionAdapter(NativeAd2 owner, AdShowedListener showedListener) {
        this.owner = owner; this.showedListener = showedListener;
    }
    
    @Override public void onAdShowed() {
        PendingAdHolder holder = owner.holder;
        // Clearing the slot's loader on impression means the shown ad is no longer attached to
        // that slot; this is skipped when the owner has no holder.
        if (holder != null) holder.ad.loader = null;
        
        // Forward impression event to the consumer
        if (showedListener != null) {
            showedListener.onAdShowed();
        }
    }
    
    @Override public void onAdClicked() { /* no-op */ }
    @Override public void onAdDismissed() { /* no-op */ }
}
