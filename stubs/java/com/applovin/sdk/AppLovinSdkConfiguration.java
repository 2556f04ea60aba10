// Stand-in for AppLovin's AppLovinSdkConfiguration (com.applovin.sdk): a plain stub so the library runs without the real SDK; see README.
package com.applovin.sdk;

/** The configuration handed to the init callback; the library reads nothing from it. */
public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {}
}
