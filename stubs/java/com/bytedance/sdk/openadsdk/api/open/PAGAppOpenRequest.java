// Stand-in for Pangle's PAGAppOpenRequest (com.bytedance.sdk.openadsdk.api.open): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
