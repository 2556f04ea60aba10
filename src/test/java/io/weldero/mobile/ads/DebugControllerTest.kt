/*
 * Starts the config server, inits the SDK in debug mode and waits for the network count to reach
 * five. It then loads through the public controller: each test_ placement loads, and an unknown
 * key ends in NO_AD.
 */
package io.weldero.mobile.ads

import android.app.Activity
import com.sun.net.httpserver.HttpServer
import io.weldero.mobile.ads.pub.WeldeRoAd
import io.weldero.mobile.ads.pub.WeldeRoAdManager
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Debug builds ask for the test placements' config by GET and load on the network drawn. */
@RunWith(RobolectricTestRunner::class)
class DebugControllerTest {
    /**
     * Taken when the test instance is built, before setUp inits the SDK.
     */
    private val ads = WeldeRoAdManager.getAdController()
    private lateinit var server: HttpServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server = startConfigServer()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeldeRoAdManager.getInstance().setIsDebug(true).init(activity)
        awaitMain("all five networks") { WeldeRoAd.initCount >= 5 }
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun testPlacementsLoad() {
        for (key in listOf("test_banner_ad", "test_reward_ad", "test_open_ad")) {
            // Each key gets its own Calls and must reach loaded on its own.
            Calls().also { ads.load(activity, key, it) }.await("loaded")
        }
    }

    @Test
    fun anUnknownKeyEndsInOneNoAdWithoutRetry() {
        // The whole expected list is the single NO_AD.
        Calls().also { ads.load(activity, "unknown_ad", it) }.await("error:NO_AD")
    }
}
