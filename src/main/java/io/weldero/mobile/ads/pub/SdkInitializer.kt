/*
 * Initializes Unity Ads and the PAG SDK, skipping any SDK that is already initialized, and gives
 * each SDK a callback that holds ad. In debug mode, placeholder ids replace the ids from
 * initObject. PAG also takes ad's debug-log and multi-process flags.
 */
package io.weldero.mobile.ads.pub

import android.content.Context
import app.adholder.InitObject

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.unity3d.ads.UnityAds

class SdkInitializer(
    private val context: Context,
    private val ad: WeldeRoAd
) {

    fun initialize(initObject: InitObject) {
        if (!UnityAds.isInitialized()) {
            val uaid = if (ad.isDebug) "YOUR_UNITY_GAME_ID" else initObject.uaid
            // The third argument is Unity's test-mode flag, and it is passed as true whether or
            // not ad is in debug mode.
            UnityAds.initialize(
                context,
                uaid,
                true,
                UnityInitListener(ad)
            )
        }

        if (!PAGSdk.isInitSuccess()) {
            val paid = if (ad.isDebug) "YOUR_PAG_APP_ID" else initObject.paid
            // Each SDK reports through its own callback, so the two completions can arrive in
            // either order.
            PAGSdk.init(
                context,
                PAGConfig
                    .Builder()
                    .appId(paid)
                    .debugLog(ad.isDebug)
                    .supportMultiProcess(ad.isMultiProcess)
                    .build(),
                PagInitCallback(ad)
            )
        }
    }
}
