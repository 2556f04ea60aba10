/*
 * Checks each network's units across the formats: it loads through register, shows through
 * AdSlot.dispatch, and asserts the order of callbacks and the views left in the container. The
 * loadAndShow helper runs the common sequence of clearing display state, registering, awaiting
 * loaded and dispatching a show. Banner and native cases inspect styling taken from their request
 * types. Interstitial, app open and rewarded cases check reloads, the show interval and the reward
 * passed on hide, and the last test covers pairs that answer NOT_SUPPORT_AD_FORMAT.
 */
package io.weldero.mobile.ads

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.adholder.AdFormat
import app.adholder.AdNetType
import app.adholder.AdNetType.AdMob
import app.adholder.AdNetType.AppLovin
import app.adholder.AdNetType.Meta
import app.adholder.AdNetType.Pangle
import app.adholder.AdNetType.Unity
import app.adholder.AdSlot
import app.ads.NativeAdPool
import app.ads.RewardedAdController
import app.flags.GlobalFlags
import ads.mediation.NativeAdAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.base.BannerAdRequest
import io.weldero.mobile.ads.base.NativeAdRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each network's units load and show each format through AdSlot.dispatch. */
@RunWith(RobolectricTestRunner::class)
class AdSlotFormatsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startNetworks(activity)
    }

    /** A request as the controller's load(context, key, listener) builds it. */
    private fun loadRequest(calls: Calls, view: FrameLayout? = null) =
        AdRequest.Builder(activity).adLoaderListener(calls).withView(view).build()

    /** A request of its own, as the controller's show(context, key, view, listener) builds it. */
    private fun showRequest(calls: Calls, view: FrameLayout? = null) =
        AdRequest.Builder(activity).adShowedListener(calls).withView(view).build()

    /** Loads [slot] as the registrar does, then shows it with [show] as ShowAdCoroutine does. */
    private fun loadAndShow(slot: AdSlot, load: AdRequest, show: AdRequest, calls: Calls, vararg shown: String) {
        // A display still marked from an earlier case would otherwise carry into this show.
        clearDisplayState()
        register(slot, load)
        calls.await("loaded")
        // A successful load leaves its unit on the slot, and dispatch(true, …) then shows that
        // unit.
        assertNotNull(slot.loader)
        slot.dispatch(true, show)
        calls.await("loaded", *shown)
    }

    @Test
    fun bannerShowsTheShimmerWhileLoadingThenTakesTheContainer() {
        // Every network with a banner unit runs the same container checks.
        for (net in listOf(AdMob, Pangle, Meta, AppLovin, Unity)) {
            val container = FrameLayout(activity)
            val calls = Calls("$net")
            val slot = AdSlot(net, AdFormat.Banner, "banner-$net", 0)
            // The request carries the container, so while loading the unit puts a
            // ShimmerFrameLayout in it, styled with the request's CTA colour and background.
            register(slot, BannerAdRequest.Builder(activity).colorCTA(Color.RED).backgroundResource(android.R.color.black)
                .withView(container).adLoaderListener(calls).build())
            calls.await("loaded")
            val unit = slot.loader!!
            val shimmer = container.getChildAt(0) as ShimmerFrameLayout
            assertEquals(Color.RED, shimmer.findViewById<Button>(R.id.ad_call_to_action).backgroundTintList!!.defaultColor)
            assertEquals(Color.BLACK, (shimmer.background as ColorDrawable).color)

            // The show replaces the shimmer: afterwards the container holds exactly one child, and
            // it is the banner.
            slot.dispatch(true, showRequest(calls, container))
            calls.await("loaded", "showed")
            assertEquals("$net", 1, container.childCount)
            assertFalse("$net", container.getChildAt(0) is ShimmerFrameLayout)
            // The shown banner is taken off the slot.
            assertNull(slot.loader)

            // The shown banner is used up: the unit loads a new one for another container.
            val other = FrameLayout(activity)
            // loadAd(true, …) with both listeners loads and then shows in one call, which is why
            // loaded and showed are appended as a pair.
            unit.loadAd(true, AdRequest.Builder(activity).adLoaderListener(calls).adShowedListener(calls).withView(other).build())
            calls.await("loaded", "showed", "loaded", "showed")
            assertFalse("$net", other.getChildAt(0) is ShimmerFrameLayout)
        }

        val container = FrameLayout(activity)
        val calls = Calls("collapsible")
        // AdMob only: a Collapsible tag with a Bottom position yields an AdView that reports
        // itself collapsible.
        val collapsible = BannerAdRequest.Builder(activity).tag(BannerAdRequest.AdTag.Collapsible)
            .adPosition(BannerAdRequest.AdPosition.Bottom).withView(container).adLoaderListener(calls).build()
        loadAndShow(AdSlot(AdMob, AdFormat.Banner, "collapsible", 0), collapsible, showRequest(calls, container), calls, "showed")
        assertTrue((container.getChildAt(0) as AdView).isCollapsible)
    }

    @Test
    fun nativeBindsTheAdIntoTheLayoutOfItsSize() {
        // One size per network, so each layout size is covered once.
        val sizes = mapOf(AdMob to NativeAdRequest.Type.Small, Meta to NativeAdRequest.Type.Medium, Unity to NativeAdRequest.Type.Big)
        // Expected media heights in dp. The asserts convert them with the screen density; for
        // example, Medium at density 2.0 is 120 × 2.0 = 240 px, truncated by toInt.
        val mediaDp = mapOf(NativeAdRequest.Type.Small to 40, NativeAdRequest.Type.Medium to 120, NativeAdRequest.Type.Big to 200)
        for ((net, size) in sizes) {
            val container = FrameLayout(activity)
            val calls = Calls("$net")
            val slot = AdSlot(net, AdFormat.Native, "native-$net", 0)
            fun native() = NativeAdRequest.Builder(activity).sizeType(size).colorCTA(Color.GREEN).withView(container)
            clearDisplayState()
            // Loads with maxAd(3); when the unit is a NativeAdPool, its newest ad is noted before
            // the show.
            register(slot, native().maxAd(3).adLoaderListener(calls).build())
            calls.await("loaded")
            val pool = slot.loader as? NativeAdPool
            val newest = pool?.nativeAds?.last()
            slot.dispatch(true, native().adShowedListener(calls).build())
            calls.await("loaded", "showed")

            assertEquals("$net: the ad alone, no shimmer", 1, container.childCount)
            val ad = container.getChildAt(0)
            assertEquals("$net", (mediaDp.getValue(size) * activity.resources.displayMetrics.density).toInt(),
                ad.findViewById<View>(R.id.ad_media).layoutParams.height)
            assertTrue("$net", ad.findViewById<TextView>(R.id.ad_headline).text.isNotBlank())
            val cta = ad.findViewById<Button>(R.id.ad_call_to_action)
            assertTrue("$net", cta.text.isNotBlank())
            assertEquals("$net", Color.GREEN, cta.backgroundTintList!!.defaultColor)
            // After the show, a pool keeps two ads and no longer holds the newest one, so the show
            // used the most recent load.
            if (pool != null) {
                assertEquals(2, pool.nativeAds.size)
                assertFalse(newest in pool.nativeAds)
            }
            // Meta's unit is not checked as a pool; instead the test waits for the slot to hold a
            // loader again after the show.
            if (net == Meta) awaitMain("$net: the next ad") { slot.loader != null }
        }

        // AppLovin's adapter binds each text to its own view, and loads anew once its ad expired.
        val max = FrameLayout(activity)
        val maxCalls = Calls("max")
        val adapter = NativeAdAdapter("max-native", 60_000)
        adapter.loadAd(true, NativeAdRequest.Builder(activity).withView(max).adLoaderListener(maxCalls).adShowedListener(maxCalls).build())
        maxCalls.await("loaded", "showed")
        // The ad view is taken as the last child of the container.
        val maxAd = max.getChildAt(max.childCount - 1)
        // The body and advertiser texts each carry the unit id, each in its own view.
        assertEquals("Body of ad max-native", maxAd.findViewById<TextView>(R.id.ad_body).text)
        assertEquals("Advertiser of ad max-native", maxAd.findViewById<TextView>(R.id.ad_advertiser).text)
        val firstLoader = adapter.nativeAdLoader
        // Moves the load time back by the same 60_000 ms given to the constructor, so the next
        // load treats the ad as expired and builds a new nativeAdLoader.
        adapter.loadedAtMillis -= 60_000
        adapter.load(loadRequest(maxCalls))
        maxCalls.await("loaded", "showed", "loaded")
        assertNotSame(firstLoader, adapter.nativeAdLoader)

        // A plain request shows Google's native in the small layout.
        val container = FrameLayout(activity)
        val calls = Calls("plain")
        // A plain AdRequest with no size type gets the Small layout: 40 dp of media height.
        loadAndShow(AdSlot(AdMob, AdFormat.Native, "native-plain", 0), loadRequest(calls, container),
            showRequest(calls, container), calls, "showed")
        val ad = container.getChildAt(0)
        assertEquals((mediaDp.getValue(NativeAdRequest.Type.Small) * activity.resources.displayMetrics.density).toInt(),
            ad.findViewById<View>(R.id.ad_media).layoutParams.height)
    }

    @Test
    fun interstitialShowsOnceInItsIntervalAndLoadsTheNext() {
        for (net in listOf(AdMob, Pangle, Meta, Unity)) {
            val calls = Calls("$net")
            // The fourth argument is 60_000 here, against 0 in the other cases, and with it the
            // second show in this loop is refused.
            val slot = AdSlot(net, AdFormat.Interstitial, "inter-$net", 60_000)
            loadAndShow(slot, loadRequest(calls), showRequest(calls), calls, "showed")
            // Waiting for the next ad means the later SHOW_ERROR cannot come from an empty slot.
            awaitMain("$net: the next ad") { slot.loader != null }
            slot.dispatch(true, showRequest(calls))
            calls.await("loaded", "showed", "error:SHOW_ERROR")
        }
    }

    @Test
    fun rewardedShowsThenHidesWithTheNetworksReward() {
        // Meta and Unity hide with a null reward, while AdMob, Pangle and AppLovin pass a reward.
        val rewards = mapOf(AdMob to "hide:reward", Pangle to "hide:reward", Meta to "hide:null",
            AppLovin to "hide:reward", Unity to "hide:null")
        for ((net, hide) in rewards) {
            val calls = Calls("$net")
            loadAndShow(AdSlot(net, AdFormat.Rewarded, "reward-$net", 0), loadRequest(calls), showRequest(calls), calls, "showed", hide)
        }
    }

    @Test
    fun googleRewardedLoadsAFreshAdAfterAShow() {
        val calls = Calls("AdMob")
        // Used directly, so one unit goes through two full load, show and hide cycles with the
        // same request.
        val rewarded = RewardedAdController("reward-again", 0)
        val request = AdRequest.Builder(activity).adLoaderListener(calls).adShowedListener(calls).build()
        clearDisplayState()
        rewarded.loadAd(true, request)
        calls.await("loaded", "showed", "hide:reward")
        // A second loadAd(true, …) after a completed show repeats all three events, so the unit
        // fetched a new ad rather than reusing the shown one.
        rewarded.loadAd(true, request)
        calls.await("loaded", "showed", "hide:reward", "loaded", "showed", "hide:reward")
    }

    @Test
    fun appOpenShows() {
        for (net in listOf(AdMob, Pangle, AppLovin, Meta, Unity)) {
            val calls = Calls("$net")
            val slot = AdSlot(net, AdFormat.AppOpen, "open-$net", 0)
            loadAndShow(slot, loadRequest(calls), showRequest(calls), calls, "showed")
            awaitMain("$net: the next ad") { slot.loader != null }
            // With interval 0 and the display state cleared, the second show is accepted, unlike
            // the interstitial case.
            clearDisplayState()
            slot.dispatch(true, showRequest(calls))
            calls.await("loaded", "showed", "showed")
        }
    }

    @Test
    fun unityShowsTheSampleUnitItLoadsInDebug() {
        // Sets the global debug flag before the Unity loads below.
        GlobalFlags.isDebug = true
        for ((format, shown) in listOf(AdFormat.Interstitial to listOf("showed"), AdFormat.Rewarded to listOf("showed", "hide:null"))) {
            val calls = Calls("$format")
            loadAndShow(AdSlot(Unity, format, "debug-$format", 0), loadRequest(calls), showRequest(calls), calls, *shown.toTypedArray())
        }
    }

    @Test
    fun formatsANetworkLacksAreNotSupported() {
        // Each pair answers NOT_SUPPORT_AD_FORMAT on both paths: a load through register and a
        // show dispatched on a fresh slot.
        val unsupported = listOf(AdNetType.Unsupported to AdFormat.Banner, AdNetType.Custom to AdFormat.Rewarded,
            AdNetType.Internal to AdFormat.Banner, AppLovin to AdFormat.Interstitial,
            AppLovin to AdFormat.Native, Pangle to AdFormat.Native, AdMob to AdFormat.Custom)
        for ((net, format) in unsupported) {
            val loading = Calls("$net $format")
            register(AdSlot(net, format, "id", 0), loadRequest(loading))
            loading.await("error:NOT_SUPPORT_AD_FORMAT")
            val showing = Calls("$net $format")
            AdSlot(net, format, "id", 0).dispatch(true, showRequest(showing))
            showing.await("error:NOT_SUPPORT_AD_FORMAT")
        }
        // Internal with AppOpen or Native is not reported as unsupported; load and show together
        // are expected to produce no callback at all.
        for (format in listOf(AdFormat.AppOpen, AdFormat.Native)) {
            val calls = Calls("Internal $format")
            val slot = AdSlot(AdNetType.Internal, format, "id", 0)
            register(slot, loadRequest(calls))
            slot.dispatch(true, showRequest(calls))
            calls.await()
        }
    }
}
