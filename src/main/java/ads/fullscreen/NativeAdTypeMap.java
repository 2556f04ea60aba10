/*
 * Maps NativeAdRequest.Type ordinals to switch case numbers, with Medium as 1 and Big as 2;
 * unlisted constants keep the array default of 0.
 */
package ads.fullscreen;

import io.weldero.mobile.ads.base.NativeAdRequest;

/* Ordinal lookup table for switches over NativeAdRequest.Type */
@SuppressWarnings("ALL")
public abstract class NativeAdTypeMap {
    public static final int[] $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type;
    
    static {
        int[] map = new int[NativeAdRequest.Type.values().length];
        // Each assignment has its own try, so one constant missing at run time leaves only its
        // slot at 0 and keeps the other mapping.
        try {
            map[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$weldero$mobile$ads$base$NativeAdRequest$Type = map;
    }
    
}
