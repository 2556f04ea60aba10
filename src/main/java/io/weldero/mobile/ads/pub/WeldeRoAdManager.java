/*
 * Static entry point returning the shared WeldeRoAd instance and its controller helper; @Keep
 * stops code shrinking from removing them.
 */
package io.weldero.mobile.ads.pub;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

@Keep
public final class WeldeRoAdManager {
    
    @Keep
    public static WeldeRoAd getInstance() {
        return WeldeRoAd.INSTANCE;
    }
    
    @Keep
    public static WeldeRoAdController getAdController() {
        return WeldeRoAd.INSTANCE.controllerHelper;
    }
    
}
