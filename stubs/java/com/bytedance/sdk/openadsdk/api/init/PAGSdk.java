// Stand-in for Pangle's PAGSdk (com.bytedance.sdk.openadsdk.api.init): a plain stub so the library runs without the real SDK; see README.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;
    private static volatile Context appContext;

    private PAGSdk() {}

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        String appId = config == null ? null : config.appId;
        boolean valid = appId != null && !appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                initSuccess = true;
                if (callback != null) callback.success();
            } else if (callback != null) {
                callback.fail(4000, "App id is empty");
            }
        });
    }

    /** The context given to init, used to build ad views; null before any init call. */
    public static Context context() {
        return appContext;
    }
}
