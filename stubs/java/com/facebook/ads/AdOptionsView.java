// Stand-in for Meta Audience Network's AdOptionsView (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices view of a native ad: a plain, empty view. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
