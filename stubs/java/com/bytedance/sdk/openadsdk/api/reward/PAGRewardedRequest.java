// Stand-in for Pangle's PAGRewardedRequest (com.bytedance.sdk.openadsdk.api.reward): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
