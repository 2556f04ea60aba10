// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization): a plain stub so the library runs without the real SDK; see README.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter class name to its state. */
    Map<String, String> getAdapterStatusMap();
}
