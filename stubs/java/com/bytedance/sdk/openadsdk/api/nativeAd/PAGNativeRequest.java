// Stand-in for Pangle's PAGNativeRequest (com.bytedance.sdk.openadsdk.api.nativeAd): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
