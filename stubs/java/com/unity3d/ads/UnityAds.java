// Stand-in for Unity Ads' UnityAds (com.unity3d.ads): a plain stub so the library runs without the real SDK; see README.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UnityAds {

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INVALID_ARGUMENT }

    public enum UnityAdsShowError { INVALID_ARGUMENT, NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    private static volatile boolean initialized;

    /** Placements loaded and not yet shown: a show takes one. */
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    private UnityAds() {}

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The context and test mode are ignored here, unlike Unity Ads, which uses them.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        boolean valid = gameId != null && !gameId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                initialized = true;
                if (listener != null) listener.onInitializationComplete();
            } else if (listener != null) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                        "Game id is empty");
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        String id = placementId == null ? "" : placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (id.isEmpty()) {
                listener.onUnityAdsFailedToLoad(id, UnityAdsLoadError.INVALID_ARGUMENT,
                        "Placement id is empty");
            } else {
                loaded.add(id);
                listener.onUnityAdsAdLoaded(id);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        show(activity, placementId, new UnityAdsShowOptions(), listener);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
                            IUnityAdsShowListener listener) {
        if (listener == null) return;
        String id = placementId == null ? "" : placementId;
        Handler main = new Handler(Looper.getMainLooper());
        if (id.isEmpty()) {
            main.post(() -> listener.onUnityAdsShowFailure(id, UnityAdsShowError.INVALID_ARGUMENT,
                    "Placement id is empty"));
            return;
        }
        if (!loaded.remove(id)) {
            main.post(() -> listener.onUnityAdsShowFailure(id, UnityAdsShowError.NOT_READY,
                    "Placement is not loaded"));
            return;
        }
        // Nothing is displayed, and the activity and show options are ignored: start and COMPLETED
        // are posted back to back. Unity Ads instead shows the ad full-screen and reports
        // completion only when it ends, possibly as SKIPPED.
        main.post(() -> listener.onUnityAdsShowStart(id));
        main.post(() -> listener.onUnityAdsShowComplete(id, UnityAdsShowCompletionState.COMPLETED));
    }
}
