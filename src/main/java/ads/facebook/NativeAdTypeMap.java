/*
 * Builds a lookup from each NativeAdRequest.Type ordinal to a switch case number: Medium maps to
 * 1, Big to 2, and any other constant stays 0.
 */
package ads.facebook;

import io.weldero.mobile.ads.base.NativeAdRequest;

/* Ordinal lookup table for switches over NativeAdRequest.Type */
public abstract class NativeAdTypeMap {
    public static final int[] $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type;
    
    static {
        int[] map = new int[NativeAdRequest.Type.values().length];
        // A NoSuchFieldError from a constant absent at run time is swallowed, so its entry stays 0
        // and class loading still succeeds.
        try {
            map[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type = map;
    }
    
}
