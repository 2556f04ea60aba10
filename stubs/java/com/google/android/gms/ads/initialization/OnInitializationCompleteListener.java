// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (com.google.android.gms.ads.initialization): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
