/*
 * Checks that a release init starts Unity and Pangle only for an app key the config server knows.
 * The key is written into the app's manifest metadata, first an unknown one and then a known one,
 * with init run after each.
 */
package io.weldero.mobile.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.pub.WeldeRoAdManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReleaseInitTest {

    @Test
    fun unityAndPangleStartOnlyWithTheIdsTheServerKnowsForTheManifestKey() {
        val server = startConfigServer()
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Robolectric's shadow package info gives a mutable metadata bundle, which is edited
            // in place between the two inits.
            val metaData = shadowOf(activity.packageManager)
                .getInternalMutablePackageInfo(activity.packageName).applicationInfo!!.metaData
            metaData.putString("io.weldero.key", "unknown-app-key")
            WeldeRoAdManager.getInstance().setIsDebug(false).init(activity)
            // A fixed second of main-loop time is used, since a negative result has no event to
            // wait for.
            settleMain(1000)
            assertFalse(UnityAds.isInitialized())
            assertFalse(PAGSdk.isInitSuccess())

            metaData.putString("io.weldero.key", "demo-app-key")
            WeldeRoAdManager.getInstance().init(activity)
            awaitMain("Unity and Pangle") { UnityAds.isInitialized() && PAGSdk.isInitSuccess() }
        } finally {
            server.stop(0)
        }
    }
}
