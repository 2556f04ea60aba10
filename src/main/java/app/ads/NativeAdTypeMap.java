/*
 * Builds a table indexed by NativeAdRequest.Type ordinal for switch statements: Medium yields 1,
 * Big yields 2, and every other constant yields 0.
 */
package app.ads;

import io.weldero.mobile.ads.base.NativeAdRequest;

/* Ordinal lookup table for switches over NativeAdRequest.Type */
@SuppressWarnings("ALL")
public abstract class NativeAdTypeMap {
    public static final int[] $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type;
    
    static {
        int[] map = new int[NativeAdRequest.Type.values().length];
        try {
            // A NoSuchFieldError for a constant absent at run time is ignored, leaving that entry
            // at 0 so class initialization does not fail.
            map[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type = map;
    }
    
}
