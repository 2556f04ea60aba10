/*
 * Base state for every ad unit: the unit id, the refresh interval, an optional PendingAdHolder
 * link, and a loaded flag with its load time in epoch millis, starting at -1. load is loadAd
 * without showing; subclasses implement both loading and showing.
 */
package app.ads.core

import app.adholder.PendingAdHolder
import io.weldero.mobile.ads.base.AdRequest

abstract class AdUnit(adUnitId:String,refreshIntervalMillis:Long,holder:PendingAdHolder?=null){
    val adUnitId: String
    val refreshIntervalMillis: Long
    @JvmField
    var holder:PendingAdHolder? = null
    @JvmField
    var loaded = false
    @JvmField
    var loadedAtMillis = -1L
    init {
        this.holder = holder
        this.adUnitId=adUnitId
        this.refreshIntervalMillis=refreshIntervalMillis
    }
    fun load(adRequest: AdRequest){
        loadAd(false, adRequest)
    }
    abstract fun loadAd(showOnLoad:Boolean,adRequest: AdRequest)
    abstract fun show(adRequest: AdRequest)
}
