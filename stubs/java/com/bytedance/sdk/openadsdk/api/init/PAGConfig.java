// Stand-in for Pangle's PAGConfig (com.bytedance.sdk.openadsdk.api.init): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** Accepted and ignored: the stub does no logging. */
        public Builder debugLog(boolean debugLog) {
            return this;
        }

        /** Accepted and ignored: the stub keeps no cross-process state. */
        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
