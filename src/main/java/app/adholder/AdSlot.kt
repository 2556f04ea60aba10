/*
 * Routes a request for an ad on one slot to a concrete ad unit, chosen by the slot's network and
 * format. An AdSlot holds the network, format, unit id and refresh interval. dispatch either hands
 * the AdRequest to a preassigned loader, or builds a fresh unit for the network and format,
 * attaches the slot's single PendingAdHolder and calls loadAd with the show flag. A combination
 * with no branch reports NOT_SUPPORT_AD_FORMAT to the request's show or load listener, depending
 * on the path. Equality and hashing use network, id and format only, so slots act as set or map
 * keys whatever their interval or loader.
 */
package app.adholder

import app.ads.AppOpenAdCache
import app.ads.NativeAdPool
import app.ads.RewardedAdController
import app.ads.core.AdUnit
import ads.facebook.FacebookBannerAd
import ads.facebook.FacebookInterstitialAd
import ads.facebook.FacebookNativeAd
import ads.facebook.FacebookRewardedAd
import ads.fullscreen.AppOpenSlot
import ads.fullscreen.BannerAd
import ads.fullscreen.InterstitialAd2
import ads.fullscreen.RewardedSlot
import ads.mediation.AppOpenAdAdapter
import ads.mediation.BannerAdController
import ads.mediation.RewardedAdAdapter
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.model.ErrorCode

/**
 * One ad placement, described by network, format, unit id and a refresh interval in milliseconds.
 * The four constructor values are read-only, and only loader can change after construction. The
 * interval is not interpreted in this class: it is passed unchanged into each unit that dispatch
 * constructs.
 */
class AdSlot(
    val netType: AdNetType,
    val adFormat: AdFormat,
    val id: String,
    val refreshIntervalMillis: Long,
) {
    @JvmField
    var loader: AdUnit? = null

    /**
     * Created once per slot with a reference back to this slot, and assigned to each unit that
     * dispatch constructs, so repeated dispatch calls give all their units the same holder object.
     * It is initialised after the constructor properties, so the slot it receives already has
     * netType, adFormat, id and refreshIntervalMillis set.
     */
    val holder = PendingAdHolder(this)

    /**
     * Handles one request: forShow true means the caller wants the ad displayed, and false means
     * preload only. With a loader the call is forwarded. Without one, a new unit is built on every
     * call, so two calls with no loader produce two separate units that share this slot's holder.
     * Failures found here go to adShowedListener on the show path and to adLoaderListener on the
     * load path. A null listener means the failure is dropped silently.
     */
    fun dispatch(forShow: Boolean, adRequest: AdRequest) {
        // loader is a mutable property, so Kotlin cannot smart-cast it after this check. The calls
        // below therefore use safe calls, and if loader became null in between, nothing is called
        // at all.
        if (loader != null) {
            if (forShow) {
                // On the show path the loader receives show rather than loadAd(true, ...), unlike
                // the units built below.
                loader?.show(adRequest)
            } else {
                // Preloading through the loader passes showOnLoad = false, matching the false flag
                // that built units receive on the load path.
                loader?.loadAd(showOnLoad = false, adRequest)
            }
        } else {
            // Both branches share the same network and format table. They differ only in the
            // boolean passed to loadAd and in which listener receives an unsupported-format error.
            when (forShow) {
                true -> {
                    // Show path. Example: a Meta slot with format Native builds a FacebookNativeAd
                    // with this slot's id and interval, gives it the holder and calls loadAd(true,
                    // adRequest). A Pangle slot with format Native has no branch, so it reaches
                    // the else that calls adShowedListener.onError(NOT_SUPPORT_AD_FORMAT).
                    when (netType) {
                        AdNetType.Internal -> {
                            when (adFormat) {
                                // Accepted formats on this network load nothing
                                AdFormat.AppOpen -> {

                                }
                                AdFormat.Native -> {

                                }
                                else -> {
                                    // Any Internal format besides AppOpen and Native is rejected
                                    // through the show listener.
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        // These two networks reject every format without looking at adFormat.
                        AdNetType.Unsupported, AdNetType.Custom -> {
                            adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                        }
                        AdNetType.AdMob -> {
                            // AdMob covers AppOpen, Banner, Interstitial, Native and Rewarded,
                            // with each unit class taken from the app.ads package.
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    // Same id and refresh interval as the slot. The value true
                                    // makes the unit show the ad once loading finishes.
                                    val adOpen = app.ads.AppOpenAdCache(
                                        id, refreshIntervalMillis
                                    )
                                    // holder is assigned before loadAd, so the unit already
                                    // carries it when loading starts. Every branch below keeps the
                                    // same order.
                                    adOpen.holder = holder
                                    adOpen.loadAd(true, adRequest)
                                }
                                AdFormat.Banner -> {
                                    // Fully qualified because the simple name BannerAd is imported
                                    // from ads.fullscreen and is used by the Pangle branch.
                                    val banner = app.ads.BannerAd(
                                        id, refreshIntervalMillis
                                    )
                                    banner.holder = holder
                                    banner.loadAd(true, adRequest)
                                }
                                AdFormat.Interstitial -> {
                                    // InterstitialAdController is not imported and is named by its
                                    // full package.
                                    val interstitial =  app.ads.InterstitialAdController(
                                        id, refreshIntervalMillis
                                    )
                                    interstitial.holder = holder
                                    interstitial.loadAd(true, adRequest)
                                }
                                AdFormat.Native -> {
                                    val nativeAd =
                                        NativeAdPool(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(true, adRequest)
                                }
                                AdFormat.Rewarded -> {
                                    val rewarded =  RewardedAdController(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(true, adRequest)
                                }
                                else -> {
                                    // Any format other than the five above is reported to the show
                                    // listener.
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.Pangle -> {
                            // Pangle has no Native branch, so a Pangle Native slot falls into else
                            // and gets NOT_SUPPORT_AD_FORMAT.
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    // AppOpenSlot, BannerAd, InterstitialAd2 and RewardedSlot in
                                    // this network resolve to the ads.fullscreen imports.
                                    val adOpen = AppOpenSlot(
                                        id, refreshIntervalMillis
                                    )
                                    adOpen.holder = holder
                                    adOpen.loadAd(true, adRequest)
                                }
                                AdFormat.Banner -> {
                                    val banner = BannerAd(
                                        id, refreshIntervalMillis
                                    )
                                    banner.holder = holder
                                    banner.loadAd(true, adRequest)
                                }
                                AdFormat.Interstitial -> {
                                    val interstitial = InterstitialAd2(
                                        id, refreshIntervalMillis
                                    )
                                    interstitial.holder = holder
                                    interstitial.loadAd(true, adRequest)
                                }
                                AdFormat.Rewarded -> {
                                    val rewarded = RewardedSlot(
                                        id, refreshIntervalMillis
                                    )
                                    rewarded.holder = holder
                                    rewarded.loadAd(true, adRequest)
                                }
                                else -> {
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.Meta -> {
                            when (adFormat) {
                                // AppOpen on Meta is served by FacebookInterstitialAd, the same
                                // class the Interstitial branch uses; only the variable name
                                // differs.
                                AdFormat.AppOpen -> {
                                    val adOpen =
                                        FacebookInterstitialAd(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(true, adRequest)
                                }
                                AdFormat.Banner -> {
                                    val bannerAd =
                                        FacebookBannerAd(id, refreshIntervalMillis)
                                    bannerAd.holder = holder
                                    bannerAd.loadAd(true, adRequest)
                                }
                                AdFormat.Interstitial -> {

                                    val interstitial =
                                        FacebookInterstitialAd(id, refreshIntervalMillis)
                                    interstitial.holder = holder
                                    interstitial.loadAd(true, adRequest)
                                }
                                AdFormat.Native -> {
                                    val nativeAd = FacebookNativeAd(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(true, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        FacebookRewardedAd(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(true, adRequest)
                                }
                                else -> {
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.AppLovin -> {
                            // AppLovin has branches for AppOpen, Banner and Rewarded only, so
                            // Interstitial and Native slots on this network get the
                            // unsupported-format error.
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    val adOpen =
                                        AppOpenAdAdapter(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(true, adRequest)
                                }
                                AdFormat.Banner -> {

                                    val banner =
                                        BannerAdController(id, refreshIntervalMillis)
                                    banner.holder = holder
                                    banner.loadAd(true, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        RewardedAdAdapter(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(true, adRequest)
                                }
                                else -> {
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.Unity -> {
                            when (adFormat) {
                                // As with Meta, AppOpen on Unity builds the same interstitial
                                // class as the Interstitial branch.
                                AdFormat.AppOpen -> {

                                    // Qualified as ads.unity.InterstitialAd2 to tell it apart from
                                    // the imported ads.fullscreen.InterstitialAd2 that Pangle
                                    // uses.
                                    val adOpen =
                                        ads.unity.InterstitialAd2(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(true, adRequest)
                                }
                                AdFormat.Banner -> {

                                    // Qualified for the same reason: the bare name BannerAd refers
                                    // to the ads.fullscreen import.
                                    val banner =
                                        ads.unity.BannerAd(id, refreshIntervalMillis)
                                    banner.holder = holder
                                    banner.loadAd(true, adRequest)
                                }
                                AdFormat.Interstitial -> {

                                    val interstitial =
                                        ads.unity.InterstitialAd2(id, refreshIntervalMillis)
                                    interstitial.holder = holder
                                    interstitial.loadAd(true, adRequest)
                                }
                                AdFormat.Native -> {

                                    // Unlike the other Unity formats, Native comes from the
                                    // ads.fullscreen package rather than ads.unity.
                                    val nativeAd =
                                        ads.fullscreen.NativeAd2(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(true, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        ads.unity.RewardedAd2(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(true, adRequest)
                                }
                                else -> {
                                    adRequest.adShowedListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                    }
                }
                // Load path: the same table as above, with false passed to loadAd and errors sent
                // to adLoaderListener. Example: an AppLovin Interstitial slot reaches else and
                // calls adLoaderListener.onError(NOT_SUPPORT_AD_FORMAT), while adShowedListener is
                // left untouched.
                false -> {
                    when (netType) {
                        // Internal AppOpen and Native again do nothing, so neither listener is
                        // called for them.
                        AdNetType.Internal -> {
                            when (adFormat) {
                                // Accepted formats on this network load nothing
                                AdFormat.AppOpen -> {

                                }
                                AdFormat.Native -> {

                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        // Rejected for every format and reported through the load listener.
                        AdNetType.Unsupported, AdNetType.Custom -> {
                            adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                        }
                        AdNetType.AdMob -> {
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    val adOpen = app.ads.AppOpenAdCache(
                                        id, refreshIntervalMillis
                                    )
                                    adOpen.holder = holder
                                    // false asks the unit to load without showing; the rest of
                                    // this branch matches the show path.
                                    adOpen.loadAd(false, adRequest)
                                }
                                AdFormat.Banner -> {
                                    val banner = app.ads.BannerAd(
                                        id, refreshIntervalMillis
                                    )
                                    banner.holder = holder
                                    banner.loadAd(false, adRequest)
                                }
                                AdFormat.Interstitial -> {
                                    val interstitial =  app.ads.InterstitialAdController(
                                        id, refreshIntervalMillis
                                    )
                                    interstitial.holder = holder
                                    interstitial.loadAd(false, adRequest)
                                }
                                AdFormat.Native -> {
                                    val nativeAd =
                                        NativeAdPool(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(false, adRequest)
                                }
                                AdFormat.Rewarded -> {
                                    val rewarded =  RewardedAdController(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(false, adRequest)
                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        // Native is again missing for Pangle, so it is rejected through the load
                        // listener.
                        AdNetType.Pangle -> {
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    val adOpen = AppOpenSlot(
                                        id, refreshIntervalMillis
                                    )
                                    adOpen.holder = holder
                                    adOpen.loadAd(false, adRequest)
                                }
                                AdFormat.Banner -> {
                                    val banner = BannerAd(
                                        id, refreshIntervalMillis
                                    )
                                    banner.holder = holder
                                    banner.loadAd(false, adRequest)
                                }
                                AdFormat.Interstitial -> {
                                    val interstitial = InterstitialAd2(
                                        id, refreshIntervalMillis
                                    )
                                    interstitial.holder = holder
                                    interstitial.loadAd(false, adRequest)
                                }
                                AdFormat.Rewarded -> {
                                    val rewarded = RewardedSlot(
                                        id, refreshIntervalMillis
                                    )
                                    rewarded.holder = holder
                                    rewarded.loadAd(false, adRequest)
                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.Meta -> {
                            when (adFormat) {
                                // Meta AppOpen uses FacebookInterstitialAd on this path too.
                                AdFormat.AppOpen -> {
                                    val adOpen =
                                        FacebookInterstitialAd(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(false, adRequest)
                                }
                                AdFormat.Banner -> {
                                    val bannerAd =
                                        FacebookBannerAd(id, refreshIntervalMillis)
                                    bannerAd.holder = holder
                                    bannerAd.loadAd(false, adRequest)
                                }
                                AdFormat.Interstitial -> {

                                    val interstitial =
                                        FacebookInterstitialAd(id, refreshIntervalMillis)
                                    interstitial.holder = holder
                                    interstitial.loadAd(false, adRequest)
                                }
                                AdFormat.Native -> {
                                    val nativeAd = FacebookNativeAd(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(false, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        FacebookRewardedAd(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(false, adRequest)
                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        // AppLovin Interstitial and Native fall through to the else below.
                        AdNetType.AppLovin -> {
                            when (adFormat) {
                                AdFormat.AppOpen -> {
                                    val adOpen =
                                        AppOpenAdAdapter(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(false, adRequest)
                                }
                                AdFormat.Banner -> {

                                    val banner =
                                        BannerAdController(id, refreshIntervalMillis)
                                    banner.holder = holder
                                    banner.loadAd(false, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        RewardedAdAdapter(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(false, adRequest)
                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                        AdNetType.Unity -> {
                            when (adFormat) {
                                AdFormat.AppOpen -> {

                                    val adOpen =
                                        ads.unity.InterstitialAd2(id, refreshIntervalMillis)
                                    adOpen.holder = holder
                                    adOpen.loadAd(false, adRequest)
                                }
                                AdFormat.Banner -> {

                                    val banner =
                                        ads.unity.BannerAd(id, refreshIntervalMillis)
                                    banner.holder = holder
                                    banner.loadAd(false, adRequest)
                                }
                                AdFormat.Interstitial -> {

                                    val interstitial =
                                        ads.unity.InterstitialAd2(id, refreshIntervalMillis)
                                    interstitial.holder = holder
                                    interstitial.loadAd(false, adRequest)
                                }
                                AdFormat.Native -> {

                                    // Unity Native again uses ads.fullscreen.NativeAd2.
                                    val nativeAd =
                                        ads.fullscreen.NativeAd2(id, refreshIntervalMillis)
                                    nativeAd.holder = holder
                                    nativeAd.loadAd(false, adRequest)
                                }
                                AdFormat.Rewarded -> {

                                    val rewarded =
                                        ads.unity.RewardedAd2(id, refreshIntervalMillis)
                                    rewarded.holder = holder
                                    rewarded.loadAd(false, adRequest)
                                }
                                else -> {
                                    adRequest.adLoaderListener?.onError(ErrorCode.NOT_SUPPORT_AD_FORMAT)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Equality uses only netType, id and adFormat. Slots that differ only in refresh interval or in
     * their assigned loader compare equal. For example, two Meta Banner slots with the same id and
     * refresh intervals of 5000 and 8000 are equal.
     */
    override fun equals(other: Any?): Boolean {
        // AdSlot is a final class, so the is check accepts only AdSlot instances; null and other
        // types give false.
        return other is AdSlot && other.netType == netType && other.id == id && other.adFormat == adFormat
    }

    /**
     * Combines the same three fields that equals compares, with multiplier 31, so equal slots
     * always hash equal. Example: field hashes a, b and c give (a * 31 + b) * 31 + c, with Int
     * overflow wrapping silently. Enum hashCode is identity-based on the JVM, so the value is not
     * stable across process runs.
     */
    override fun hashCode(): Int {
        return (netType.hashCode() * 31 + id.hashCode()) * 31 + adFormat.hashCode()
    }

}
