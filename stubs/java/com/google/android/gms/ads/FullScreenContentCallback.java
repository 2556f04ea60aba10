// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public FullScreenContentCallback() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
