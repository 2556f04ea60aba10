/*
 * Singleton entry point for the ad SDK. Chained setters store debug and privacy flags, and init
 * applies them while starting up to three ad networks plus a user-id fetch. Each network success
 * raises initCount under the object's lock, and notifyInitListener posts onDone once two have
 * succeeded. WeldeRoAdControllerHelper drives work by key: loads run on ioScope and send a JSON
 * request through AdConfigFetcher, retrying errors other than NO_AD, while shows run on mainScope
 * through ShowAdCoroutine.
 */
package io.weldero.mobile.ads.pub

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.Keep
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import app.adholder.AdModel
import app.flags.GlobalFlags
import io.weldero.mobile.ads.base.AdRequest
import io.weldero.mobile.ads.interfaces.AdLoaderListener
import io.weldero.mobile.ads.interfaces.AdShowedListener
import io.weldero.mobile.ads.interfaces.InitAdListener
import io.weldero.mobile.ads.interfaces.WeldeRoAdController
import io.weldero.mobile.ads.model.ErrorCode
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import ads.network.AdConfigFetcher
import ads.network.UserIdFetcher
import org.json.JSONObject

object WeldeRoAd {

    /**
     * isReady looks up ad groups here by id.
     */
    internal val pending = mutableListOf<AdModel>()
    internal val mainScope: CoroutineScope
    private val ioScope: CoroutineScope

    init {
        // Both scopes share one parent job
        val job = Job()
        mainScope = CoroutineScope(Dispatchers.Main + job)
        ioScope = CoroutineScope(Dispatchers.IO + job)
    }

    private val lock = Mutex()

    /**
     * Latch set once notifyInitListener has posted onDone; it is never reset, so later successes
     * post nothing.
     */
    private var initStarted = false
    @JvmField
    var initCount = 0
    /**
     * Defaults to true, so unless setIsDebug(false) is called, init uses the built-in key instead
     * of the manifest value.
     */
    internal var isDebug = true
    private var isAgeRestrictedUse = false
    private var doNotSell = false
    private var hasUserConsent = false
    internal var isMultiProcess = true
    @JvmField
    var initListener: InitAdListener? = null

    @JvmField
    val controllerHelper = WeldeRoAdControllerHelper()

    /**
     * Each setter returns WeldeRoAd for chaining; init reads these flags when it runs, so they
     * must be set before init to reach the networks.
     */
    @Keep
    fun setIsDebug(isDebug: Boolean): WeldeRoAd {
        this.isDebug = isDebug
        return this
    }

    @Keep
    fun setIsAgeRestrictedUse(isAgeRestrictedUse: Boolean): WeldeRoAd {
        this.isAgeRestrictedUse = isAgeRestrictedUse
        return this
    }

    @Keep
    fun setDoNotSell(doNotSell: Boolean): WeldeRoAd {
        this.doNotSell = doNotSell
        return this
    }

    @Keep
    fun setHasUserConsent(hasUserConsent: Boolean): WeldeRoAd {
        this.hasUserConsent = hasUserConsent
        return this
    }

    @Keep
    fun setIsMultiProcess(isMultiProcess: Boolean): WeldeRoAd {
        this.isMultiProcess = isMultiProcess
        return this
    }

    /**
     * The listener is read when each network callback fires, so one set after init still gets
     * results that arrive later.
     */
    @Keep
    fun setInitAdListener(listener: InitAdListener): WeldeRoAd {
        this.initListener = listener
        return this
    }

    @Keep
    fun init(context: Context) {
        // GlobalFlags.isDebug follows isDebug and is set before any network starts.
        GlobalFlags.isDebug = isDebug

        // Privacy flags reach AppLovin before its SDK is initialized.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUse, context)
        AppLovinPrivacySettings.setDoNotSell(doNotSell, context)
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context)

        // If AppLovin is already initialized, nothing is started and nothing is added to
        // initCount; otherwise success counts only when the SDK then reports itself initialized.
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLovinSdk.getInstance(context).mediationProvider = "max"
            AppLovinSdk.getInstance(context)
                .initializeSdk { configuration: AppLovinSdkConfiguration? ->
                    if (AppLovinSdk.getInstance(context).isInitialized) {
                        synchronized(this) { initCount++ }
                        notifyInitListener(initListener)
                    } else {
                        initListener?.onError(ErrorCode.INIT_ERROR)
                    }
                }
        }

        val metaData: Bundle =
            context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData
        try {
            // Debug builds use the built-in key. Otherwise the manifest meta-data "io.weldero.key"
            // is used, falling back to that literal name when absent.
            val key = if (isDebug)
                "ICB7CiAgICAidUdhbWVJZCIgOiAiNDQ2MjIwMyIsCiAgICAicEFwcElkIiA6ICI4MDI1Njc3IgogIH0="
            else metaData.getString("io.weldero.key") ?: "io.weldero.key"

            // The user-id fetch does not touch initCount here; its result goes to an
            // SdkInitializer built from the context and this object.
            val fetcher = UserIdFetcher(SdkInitializer(context, this))
            fetcher.execute(
                "https://config.sdkhost.example/api/v1?aid=$key"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Audience Network is set up only when not yet initialized; a successful result counts
        // toward the two needed for onDone.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AdSettings.turnOnSDKDebugger(context)
            AudienceNetworkAds.buildInitSettings(context)
                .withInitListener { result: AudienceNetworkAds.InitResult ->
                    if (result.isSuccess) {
                        synchronized(this) { initCount++ }
                        notifyInitListener(initListener)
                    } else {
                        initListener?.onError(ErrorCode.INIT_ERROR)
                    }
                }
                .initialize()
        }

        // MobileAds is initialized on every init call, and any non-empty adapter status map counts
        // as success, whatever each adapter's own state.
        MobileAds.initialize(context) { initializationStatus: InitializationStatus ->
            if (initializationStatus.adapterStatusMap.isNotEmpty()) {
                synchronized(this) { initCount++ }
                notifyInitListener(initListener)
            } else {
                initListener?.onError(ErrorCode.INIT_ERROR)
            }
        }
    }

    /**
     * The method lock makes the check and set of initStarted atomic across network threads.
     * Example: successes raise initCount to 1, 2, 3. The first call returns because 1 < 2, the
     * second sets initStarted and posts onDone, and the third returns on initStarted. So AppLovin
     * and MobileAds succeeding is enough even if Audience Network fails. Posting to mainScope puts
     * onDone on the main thread whichever thread called back.
     */
    @Synchronized
    fun notifyInitListener(listener: InitAdListener?) {
        if (initCount < 2 || initStarted) return
        initStarted = true
        mainScope.launch {
            listener?.onDone()
        }
    }

    /**
     * The internal constructor leaves controllerHelper as the instance outside code uses; the
     * overloads without an AdRequest build one from the context, view and listeners, then delegate
     * to the AdRequest overloads.
     */
    @Keep
    class WeldeRoAdControllerHelper internal constructor() : WeldeRoAdController {
        /**
         * NO_AD goes straight to the caller, while any other error triggers one more loadWithRetry
         * with retry raised from 0 to 1. The retried request carries the caller's listener rather
         * than retryListener, so that attempt's result is reported to the caller directly.
         */
        override fun load(context: Context, key: String, adLoaderListener: AdLoaderListener?) {
            var retry = 0
            val retryListener = object : AdLoaderListener {
                override fun onLoaded() {
                    adLoaderListener?.onLoaded()
                }

                override fun onError(code: ErrorCode) {
                    if (code == ErrorCode.NO_AD) {
                        adLoaderListener?.onError(code)
                    } else {
                        loadWithRetry(
                            key,
                            ++retry,
                            AdRequest(AdRequest.Builder(context).adLoaderListener(adLoaderListener))
                        )
                    }
                }
            }
            // The first attempt runs on ioScope at level 0, while the retry runs on whichever
            // thread delivers onError.
            ioScope.launch {
                loadWithRetry(
                    key, retry, AdRequest(AdRequest.Builder(context).adLoaderListener(retryListener))
                )
            }
        }

        override fun load(context: Context, key: String) {
            load(context, key, null)
        }

        /**
         * Same rule, but only the first attempt goes through a clone carrying retryListener; the
         * retry sends the original adRequest, whose own adLoaderListener receives the second
         * attempt's result.
         */
        override fun load(key: String, adRequest: AdRequest) {
            var retry = 0
            val retryListener = object : AdLoaderListener {
                override fun onLoaded() {
                    adRequest.adLoaderListener?.onLoaded()
                }

                override fun onError(code: ErrorCode) {
                    if (code == ErrorCode.NO_AD) {
                        adRequest.adLoaderListener?.onError(code)
                    } else {
                        loadWithRetry(key, ++retry, adRequest)
                    }
                }
            }
            ioScope.launch {
                loadWithRetry(key, retry, adRequest.clone(retryListener))
            }
        }

        override fun show(
            context: Context,
            key: String,
            view: ViewGroup?,
            adShowedListener: AdShowedListener?
        ) {
            show(
                key,
                AdRequest(
                    AdRequest.Builder(context).adShowedListener(adShowedListener).withView(view)
                )
            )
        }

        override fun show(context: Context, key: String) {
            show(context, key, null)
        }

        /**
         * Every show overload ends here, running ShowAdCoroutine on the main dispatcher with this
         * singleton, the request and the key.
         */
        override fun show(key: String, adRequest: AdRequest) {
            mainScope.launch {
                ShowAdCoroutine(this@WeldeRoAd, adRequest, key).run()
            }
        }

        override fun show(context: Context, key: String, view: ViewGroup?) {
            show(context, key, view, null)
        }

        /**
         * Only the first pending group with a matching id is checked. Example: a group whose
         * adNets have loaders null and non-null is ready, while an unknown key, null adNets or an
         * empty list gives false.
         */
        override fun isReady(key: String): Boolean {
            return pending.firstOrNull { g -> g.id == key }?.adNets?.any { n -> n.loader != null } == true
        }

        override fun loadAndShow(
            context: Context,
            key: String,
            view: ViewGroup?,
            adLoaderListener: AdLoaderListener?,
            adShowedListener: AdShowedListener?
        ) {
            // Unlike the show overloads, the built request sets isAllowLoadNext(true).
            loadAndShow(
                key,
                AdRequest(
                    AdRequest.Builder(context).adLoaderListener(adLoaderListener).isAllowLoadNext(
                        true
                    ).adShowedListener(adShowedListener).withView(view)
                )
            )
        }

        override fun loadAndShow(context: Context, key: String, view: ViewGroup?) {
            loadAndShow(context, key, view, null, null)
        }

        override fun loadAndShow(context: Context, key: String) {
            loadAndShow(context, key, null)
        }

        /**
         * There is no retry wrapper here: the single attempt at level 0 uses a clone whose
         * listener is ShowOnLoadListener, which forwards to the original request's listener and
         * shows on success.
         */
        override fun loadAndShow(key: String, adRequest: AdRequest) {
            ioScope.launch {
                loadWithRetry(
                    key,
                    0,
                    adRequest.clone(ShowOnLoadListener(adRequest, this@WeldeRoAdControllerHelper, key))
                )
            }
        }
    }

    // Requests the ad configuration; "level" is the retry count
    internal fun loadWithRetry(key: String, retry: Int, adRequest: AdRequest) {
        // The body holds package name, default locale, key and level; the Locale object is
        // serialized through its toString, for example en_US.
        val json = JSONObject()
        json.put("packageName", adRequest.context.packageName)
        json.put("location", Locale.getDefault())
        json.put("id", key)
        json.put("level", retry)
        // The fetch result is handled by AdNetworkRegistrar, built with this object, the key and
        // the request.
        val fetcher = AdConfigFetcher(AdNetworkRegistrar(this, key, adRequest))
        fetcher.execute(
            Pair(
                "https://init.sdkworker.example/?aid=", json.toString()
            )
        )
    }

}
