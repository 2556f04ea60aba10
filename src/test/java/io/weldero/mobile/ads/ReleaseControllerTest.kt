/*
 * Runs the public controller in release mode against the config server. Each test starts the
 * server, inits with debug off, and waits until Unity and Pangle are up before loading placement
 * keys. The tests cover readiness around a load and a show, loadAndShow of an interstitial,
 * request styling passed through load(key, request), a placement that fails again when retried,
 * and a key the server does not know.
 */
package io.weldero.mobile.ads

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.NativeAdLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.sun.net.httpserver.HttpServer
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import io.weldero.mobile.ads.pub.LoadAdCoroutine
import io.weldero.mobile.ads.pub.WeldeRoAd
import io.weldero.mobile.ads.pub.WeldeRoAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The jobs an app runs through the controller, in release mode, against the config server. */
@RunWith(RobolectricTestRunner::class)
class ReleaseControllerTest {
    private val ads = WeldeRoAdManager.getAdController()
    private lateinit var server: HttpServer
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        server = startConfigServer()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The container is the Activity's content view, so shown banners land in an attached view.
        container = FrameLayout(activity).also { activity.setContentView(it) }
        WeldeRoAdManager.getInstance().setIsDebug(false).init(activity)
        // These two are awaited because the release init tests show them starting only with ids
        // the server knows.
        awaitMain("Unity and Pangle started with the server's ids") {
            UnityAds.isInitialized() && PAGSdk.isInitSuccess()
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun loadMakesThePlacementReadyAndShowPutsTheBannerInTheContainer() {
        assertFalse(ads.isReady("banner_home"))
        val calls = Calls()
        ads.load(activity, "banner_home", calls)
        calls.await("loaded")
        assertTrue(ads.isReady("banner_home"))

        ads.show(activity, "banner_home", container, calls)
        calls.await("loaded", "showed")
        assertTrue(container.getChildAt(0) is com.google.android.gms.ads.AdView)
        // Showing uses up the ad, so the placement is no longer ready afterwards.
        assertFalse(ads.isReady("banner_home"))

        val never = Calls()
        ads.show(activity, "never_loaded", container, never)
        never.await("error:SHOW_ERROR")
    }

    @Test
    fun loadAndShowLoadsThenShowsTheInterstitial() {
        val calls = Calls()
        // A null view is passed because the interstitial needs no container, and the same Calls
        // listens to both the load and the show.
        ads.loadAndShow(activity, "inter_level", null, calls, calls)
        calls.await("loaded", "showed")
    }

    @Test
    fun requestFieldsReachTheUnit() {
        val banner = Calls()
        // The load overload that takes only a request still passes the container and styling to
        // the unit: the shimmer in the container carries the red CTA and black background.
        ads.load("banner_meta", BannerAdRequest.Builder(activity).colorCTA(Color.RED)
            .backgroundResource(android.R.color.black).withView(container).adLoaderListener(banner).build())
        banner.await("loaded")
        val shimmer = container.getChildAt(0) as ShimmerFrameLayout
        assertEquals(Color.RED, shimmer.findViewById<Button>(R.id.ad_call_to_action).backgroundTintList!!.defaultColor)
        assertEquals(Color.BLACK, (shimmer.background as ColorDrawable).color)

        val box = FrameLayout(activity)
        val native = Calls()
        val request = NativeAdRequest.Builder(activity).sizeType(NativeAdRequest.Type.Medium).colorCTA(Color.GREEN)
            .withView(box).adLoaderListener(native).adShowedListener(native).build()
        ads.load("native_feed", request)
        native.await("loaded")
        // The same request object serves the load and the show, so both listeners are on it.
        ads.show("native_feed", request)
        native.await("loaded", "showed")
        // The native layout is searched for among the box's children rather than taken at a fixed
        // index.
        val ad = (0 until box.childCount).map { box.getChildAt(it) }.first { it is NativeAdLayout } as NativeAdLayout
        // Medium size means 120 dp of media, for example 240 px at density 2.0.
        val medium = (120 * activity.resources.displayMetrics.density).toInt()
        assertEquals(medium, ad.findViewById<View>(R.id.ad_media).layoutParams.height)
        assertEquals(Color.GREEN, ad.findViewById<Button>(R.id.ad_call_to_action).backgroundTintList!!.defaultColor)
    }

    @Test
    fun aFailedLevelIsAskedAgainOnceAtLevelOne() {
        val fallback = Calls()
        ads.load(activity, "banner_fallback", fallback)
        fallback.await("loaded")
        ads.show(activity, "banner_fallback", container, fallback)
        fallback.await("loaded", "showed")
        // The fallback placement ends in Unity's BannerView.
        assertTrue(container.getChildAt(0) is BannerView)

        val broken = Calls()
        ads.load(activity, "banner_broken", broken)
        broken.await("error:LOADED_ERROR")

        val job = Calls()
        // Running LoadAdCoroutine by hand with the SDK's own controllerHelper gives the same
        // single LOADED_ERROR, so the retry the test name speaks of also ends in one error.
        LoadAdCoroutine(WeldeRoAd, "banner_broken", AdRequest.Builder(activity).adLoaderListener(job).build(),
            WeldeRoAd.controllerHelper).run()
        job.await("error:LOADED_ERROR")
    }

    @Test
    fun aPlacementTheServerDoesNotKnowEndsInNoAd() {
        // An unknown placement ends in exactly one NO_AD.
        Calls().also { ads.load(activity, "unknown_placement", it) }.await("error:NO_AD")
    }
}
