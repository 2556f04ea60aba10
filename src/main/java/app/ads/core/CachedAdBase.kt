/*
 * Adds a one-hour freshness check, which also requires loaded, and a show-spacing check whose
 * displaying and lastShownMillis live in a companion shared by all CachedAdBase units.
 */
package app.ads.core

import java.util.Date

abstract class CachedAdBase(adUnitId:String, refreshIntervalMillis:Long):AdUnit(adUnitId,refreshIntervalMillis){
    fun isFresh(): Boolean {
        return (Date().time-loadedAtMillis)<3600000 && loaded
    }
    fun canShow():Boolean{
        // Example: with a refreshIntervalMillis of 30000 and the last show 20 s ago, this is false
        // until 30 s have passed, and it is always false while displaying.
        return (lastShownMillis==-1L || ((System.currentTimeMillis()-lastShownMillis)>=refreshIntervalMillis && !displaying))
    }
    companion object{
        @JvmField
        var displaying = false
        @JvmField
        var lastShownMillis = -1L
    }
}
