/*
 * Uses the same checks as CachedAdBase but with a four-hour freshness window of 14,400,000 ms and
 * its own separate companion state; isFresh can be overridden.
 */
package app.ads.core

import java.util.Date

abstract class ExpiringAd(adUnitId:String, refreshIntervalMillis:Long):AdUnit(adUnitId,refreshIntervalMillis){
    open fun isFresh(): Boolean {
        return (Date().time-loadedAtMillis)<4*3600000L && loaded
    }
    fun canShow():Boolean{
        return (lastShownMillis==-1L || ((System.currentTimeMillis()-lastShownMillis)>=refreshIntervalMillis && !displaying))
    }
    companion object{
        @JvmField
        var displaying = false
        @JvmField
        var lastShownMillis = -1L
    }
}
