// Part of the stand-in for Meta Audience Network (com.facebook.ads), no class of the real SDK: the load and show logic AdView, InterstitialAd, NativeAdBase and RewardedVideoAd share; see README.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * One ad's placement: a load with an empty placement id fails, any other succeeds; a loaded ad can
 * be shown once. Callbacks are posted to the main thread.
 */
final class PlacementState<L extends AdListener> {
    private final Ad ad;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;
    boolean loaded;

    PlacementState(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /**
     * Keeps the listener and posts the result to it: onError for an empty placement id, otherwise
     * beforeLoaded (when given), then onAdLoaded.
     */
    void load(L listener, Consumer<L> beforeLoaded) {
        this.listener = listener;
        boolean valid = placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            loaded = valid;
            if (listener == null) {
                return;
            }
            if (!valid) {
                listener.onError(ad, new AdError(1011, "Empty placement id"));
                return;
            }
            if (beforeLoaded != null) {
                beforeLoaded.accept(listener);
            }
            listener.onAdLoaded(ad);
        });
    }

    /** Posts a callback to the listener set when it runs. */
    void post(Consumer<L> callback) {
        handler.post(() -> {
            L l = listener;
            if (l != null) {
                callback.accept(l);
            }
        });
    }

    /** Uses up a loaded ad, posting the callbacks in order, and returns true; without one, false. */
    @SafeVarargs
    final boolean show(Consumer<L>... callbacks) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        L l = listener;
        if (l != null) {
            for (Consumer<L> callback : callbacks) {
                handler.post(() -> callback.accept(l));
            }
        }
        return true;
    }
}
