/*
 * Runs a debug init with every privacy setter and checks the results. The privacy choices must
 * reach AppLovin, all five network SDKs must report started, and the init listener must get
 * exactly one onDone, on the main thread, with no error.
 */
package io.weldero.mobile.ads

import android.app.Activity
import android.os.Looper
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.unity3d.ads.UnityAds
import io.weldero.mobile.ads.interfaces.InitAdListener
import io.weldero.mobile.ads.model.ErrorCode
import io.weldero.mobile.ads.pub.WeldeRoAd
import io.weldero.mobile.ads.pub.WeldeRoAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitTest {

    @Test
    fun initStartsFiveNetworksAndSaysDoneOnceOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One entry per onDone call, each recording whether it ran on the main looper.
        val done = mutableListOf<Boolean>()
        val errors = mutableListOf<ErrorCode>()

        WeldeRoAdManager.getInstance()
            .setIsDebug(true)
            .setIsAgeRestrictedUse(true)
            .setDoNotSell(true)
            .setHasUserConsent(false)
            .setInitAdListener(object : InitAdListener {
                override fun onDone() {
                    done += Looper.myLooper() == Looper.getMainLooper()
                }

                override fun onError(code: ErrorCode) {
                    errors += code
                }
            })
            .init(activity)

        awaitMain("all five networks") { WeldeRoAd.initCount == 5 }
        // Lets any late callbacks run after the count reaches five, so a second onDone would show
        // up in done.
        settleMain()

        // Age restriction, do-not-sell and the withheld consent are read back from AppLovin's
        // privacy settings.
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity))
        assertTrue(AppLovinPrivacySettings.isDoNotSell(activity))
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity))
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized)
        assertTrue(AudienceNetworkAds.isInitialized(activity))
        assertTrue(UnityAds.isInitialized())
        assertTrue(PAGSdk.isInitSuccess())
        // Exactly one onDone, and it ran on the main thread.
        assertEquals(listOf(true), done)
        assertEquals(emptyList<ErrorCode>(), errors)
    }
}
