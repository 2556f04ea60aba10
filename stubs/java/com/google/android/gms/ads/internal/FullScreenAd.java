// Part of the stand-in for Google Mobile Ads (com.google.android.gms.ads.internal), no class of the real SDK: the load and show logic AppOpenAd, InterstitialAd and RewardedAd share, public only because they sit in other packages; see README.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** One full-screen ad's content callback and its show, which runs only once. */
public final class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /**
     * Fails with an empty ad unit id, otherwise loads; the load callback, unless null, hears it on
     * the main thread.
     */
    public static <C> void load(String adUnitId, C loadCallback,
                                BiConsumer<C, LoadAdError> onAdFailedToLoad, Consumer<C> onAdLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                onAdFailedToLoad.accept(loadCallback, new LoadAdError(1, "Invalid request: ad unit id is empty", "com.google.android.gms.ads"));
            } else {
                onAdLoaded.accept(loadCallback);
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Showed, the reward (unless null), then dismissed, each posted to the main thread. */
    public void show(Runnable reward) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown", "com.google.android.gms.ads"));
            });
            return;
        }
        shown = true;
        handler.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        if (reward != null) {
            handler.post(reward);
        }
        handler.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
