// Part of the stand-in for Pangle (com.bytedance.sdk.openadsdk.api.internal), no class of the real SDK: the load and main-thread posting the ad formats share, public only because they sit in other packages; see README.
package com.bytedance.sdk.openadsdk.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class AdCallbacks {

    /** A format's load-listener error callback, applied to the listener. */
    public interface OnError<L> {
        void onError(L listener, int code, String message);
    }

    private AdCallbacks() {}

    /** Posts the callbacks to the main thread, in order. */
    public static void post(Runnable... callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable callback : callbacks) main.post(callback);
    }

    /**
     * Posts the load to the listener, unless null: onError for an empty ad unit id, otherwise
     * onAdLoaded.
     */
    public static <L> void load(String adUnitId, L listener, OnError<L> onError, Consumer<L> onAdLoaded) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        post(() -> {
            if (listener == null) return;
            if (valid) {
                onAdLoaded.accept(listener);
            } else {
                onError.onError(listener, 4001, "Ad unit id is empty");
            }
        });
    }

    /**
     * As load, for the formats that build views: onError also before PAGSdk.init, otherwise
     * onAdLoaded with the context given to it.
     */
    public static <L> void loadWithContext(String adUnitId, L listener, OnError<L> onError,
                                           BiConsumer<L, Context> onAdLoaded) {
        load(adUnitId, listener, onError, l -> {
            Context context = PAGSdk.context();
            if (context == null) {
                onError.onError(l, 4002, "PAGSdk.init was not called");
            } else {
                onAdLoaded.accept(l, context);
            }
        });
    }
}
