/*
 * Drives AdSlot and the network units through their failure paths: loads with an empty unit id,
 * shows with no container or before any load, a Unity banner given a non-Activity context, a
 * second load while one is pending, and Meta rewarded shows that clash or close early. Each case
 * records callbacks in a Calls, and every await names the whole list of events so far, in order,
 * so later steps append to earlier ones.
 */
package io.weldero.mobile.ads

import android.app.Activity
import android.widget.FrameLayout
import app.adholder.AdFormat
import app.adholder.AdFormat.AppOpen
import app.adholder.AdFormat.Banner
import app.adholder.AdFormat.Interstitial
import app.adholder.AdFormat.Native
import app.adholder.AdFormat.Rewarded
import app.adholder.AdNetType
import app.adholder.AdNetType.AdMob
import app.adholder.AdNetType.AppLovin
import app.adholder.AdNetType.Meta
import app.adholder.AdNetType.Pangle
import app.adholder.AdNetType.Unity
import app.adholder.AdSlot
import app.ads.RewardedAdController
import app.ads.core.AdUnit
import app.ads.core.CachedAdBase
import ads.facebook.FacebookBannerAd
import ads.facebook.FacebookNativeAd
import ads.facebook.FacebookRewardedAd
import ads.facebook.FacebookRewardedListener
import ads.fullscreen.AppOpenSlot
import ads.fullscreen.InterstitialAd2
import ads.fullscreen.NativeAd2
import ads.mediation.BannerAdController
import ads.mediation.NativeAdAdapter
import io.weldero.mobile.ads.base.AdRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What a slot's unit reports when its load fails, when it has no container, and before a load. */
@RunWith(RobolectricTestRunner::class)
class AdSlotErrorsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Called in every setUp before any register, with the same Activity the requests use.
        startNetworks(activity)
    }

    @Test
    fun aLoadWithAnEmptyUnitIdFailsAndLeavesNoLoader() {
        // Only the pairs listed here are tried, and each must fail in the unit's load with
        // LOADED_ERROR rather than as an unsupported format.
        val supported = mapOf<AdNetType, List<AdFormat>>(
            AdMob to listOf(Banner, Native, Interstitial, Rewarded, AppOpen),
            Pangle to listOf(Banner, Interstitial, Rewarded, AppOpen),
            Meta to listOf(Banner, Native, Interstitial, Rewarded, AppOpen),
            AppLovin to listOf(Banner, Rewarded, AppOpen),
            Unity to listOf(Banner, Native, Interstitial, Rewarded, AppOpen),
        )
        for ((net, formats) in supported) for (format in formats) {
            val calls = Calls("$net $format")
            // An empty unit id is the only fault in each request.
            val slot = AdSlot(net, format, "", 0)
            register(slot, AdRequest.Builder(activity).adLoaderListener(calls).build())
            calls.await("error:LOADED_ERROR")
            // A failed load must not leave a unit on the slot.
            assertNull(slot.loader)
        }
    }

    @Test
    fun aShowWithNoContainerHasNoViewToAttach() {
        // The banners of all five networks and the three natives tested here need a container to
        // show into.
        val needViews = listOf(AdMob to Banner, Pangle to Banner, Meta to Banner, AppLovin to Banner,
            Unity to Banner, AdMob to Native, Meta to Native, Unity to Native)
        for ((net, format) in needViews) {
            val calls = Calls("$net $format")
            val slot = AdSlot(net, format, "unit-$net-$format", 0)
            register(slot, AdRequest.Builder(activity).adLoaderListener(calls).build())
            calls.await("loaded")
            // dispatch(true, …) shows and dispatch(false, …) loads; this show request has no
            // withView, so no container reaches the unit.
            slot.dispatch(true, AdRequest.Builder(activity).adShowedListener(calls).build())
            calls.await("loaded", "error:NO_VIEW_TO_ATTACH")
            // A later load and a show with a container work.
            slot.dispatch(false, AdRequest.Builder(activity).adLoaderListener(calls).build())
            // The same Calls collects the later events, so the list grows rather than restarts.
            calls.await("loaded", "error:NO_VIEW_TO_ATTACH", "loaded")
            slot.dispatch(true, AdRequest.Builder(activity).adShowedListener(calls).withView(FrameLayout(activity)).build())
            calls.await("loaded", "error:NO_VIEW_TO_ATTACH", "loaded", "showed")
        }
    }

    @Test
    fun aLoadThatCannotFinishReportsOnlyItsOwnResult() {
        // A Unity banner needs an Activity.
        val banner = Calls("unity banner")
        // Passes the application context instead of the Activity, and the load fails with
        // LOADED_ERROR.
        register(AdSlot(Unity, Banner, "banner-app", 0), AdRequest.Builder(activity.applicationContext).adLoaderListener(banner).build())
        banner.await("error:LOADED_ERROR")

        // A second load while the first is pending hears nothing before its own ad loads.
        val native = FacebookNativeAd("pending", 0)
        val first = Calls("first")
        val second = Calls("second")
        // Two loads on one FacebookNativeAd, the second made before the first has finished.
        native.loadAd(false, AdRequest.Builder(activity).adLoaderListener(first).build())
        native.loadAd(false, AdRequest.Builder(activity).adLoaderListener(second).build())
        // Checked straight after the call: the second listener must not hear the outcome of the
        // first load.
        assertTrue(second.events.isEmpty())
        second.await("loaded")
    }

    @Test
    fun aMetaRewardedThatFailsToShowOrClosesEarlyFreesTheDisplay() {
        clearDisplayState()
        val calls = Calls("shown")
        val slot = AdSlot(Meta, Rewarded, "reward-meta", 0)
        register(slot, AdRequest.Builder(activity).adLoaderListener(calls).build())
        calls.await("loaded")
        val unit = slot.loader as FacebookRewardedAd
        val again = Calls("again")
        unit.show(AdRequest.Builder(activity).adShowedListener(calls).build())
        // A second show while the first is still displaying is refused with SHOW_ERROR on its own
        // listener, and the first still runs through showed and a null reward.
        unit.show(AdRequest.Builder(activity).adShowedListener(again).build())
        again.await("error:SHOW_ERROR")
        calls.await("loaded", "showed", "hide:null")

        // The user closes the video before it completes.
        val early = Calls("early")
        // Forces the state of an ad on screen, so the assert below can only pass if the close
        // clears displaying.
        unit.loaded = true
        CachedAdBase.displaying = true
        // Builds the listener directly and fires only its close callback, as an early close would.
        FacebookRewardedListener(unit, early, false, null, AdRequest.Builder(activity).build()).onRewardedVideoClosed()
        assertFalse(CachedAdBase.displaying)
        early.await("hide:null")
    }

    @Test
    fun aShowBeforeAnyLoadGivesTheUnitsError() {
        // Native units report LOADED_ERROR when shown unloaded; every other unit here reports
        // SHOW_ERROR.
        val units = listOf<Pair<AdUnit, String>>(
            FacebookBannerAd("id", 0) to "error:SHOW_ERROR",
            FacebookNativeAd("id", 0) to "error:LOADED_ERROR",
            BannerAdController("id", 0) to "error:SHOW_ERROR",
            NativeAdAdapter("id", 0) to "error:LOADED_ERROR",
            NativeAd2("id", 0) to "error:SHOW_ERROR",
            InterstitialAd2("id", 0) to "error:SHOW_ERROR",
            AppOpenSlot("id", 0) to "error:SHOW_ERROR",
            RewardedAdController("id", 0) to "error:SHOW_ERROR",
            ads.unity.BannerAd("id", 0) to "error:SHOW_ERROR",
        )
        for ((unit, error) in units) {
            clearDisplayState()
            val calls = Calls(unit.javaClass.name)
            // The slot's network and format do not matter here: its loader is replaced by the unit
            // under test, which also takes the slot's holder, so dispatch reaches that unit.
            val slot = AdSlot(AdMob, Banner, "id", 0)
            unit.holder = slot.holder
            slot.loader = unit
            slot.dispatch(true, AdRequest.Builder(activity).adShowedListener(calls).build())
            calls.await(error)
        }
    }
}
