// Stand-in for AppLovin MAX's MaxError (com.applovin.mediation): a plain stub so the library runs without the real SDK; see README.
package com.applovin.mediation;

/** A load or display failure, handed to the failure callbacks; the library reads nothing from it. */
public interface MaxError {
}
