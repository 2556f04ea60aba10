/*
 * Freshness and spacing checks for full-screen ads, with both methods open for override. This
 * isFresh ignores loaded and only checks that the load is under an hour old; with loadedAtMillis
 * at -1 the difference is huge, so it returns false.
 */
package app.ads.core

import java.util.Date

abstract class TimedAd(adUnitId:String, refreshIntervalMillis:Long):AdUnit(adUnitId,refreshIntervalMillis){
    open fun isFresh(): Boolean {
        return (Date().time-loadedAtMillis)<3600000
    }
    open fun canShow():Boolean{
        return (lastShownMillis==-1L || ((System.currentTimeMillis()-lastShownMillis)>=refreshIntervalMillis && !displaying))
    }
    companion object{
        @JvmField
        var displaying = false
        @JvmField
        var lastShownMillis = -1L
    }
}
