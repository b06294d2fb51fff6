package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle (TT) SDK, an ad service that no registry serves: init accepts any given
 * app id.
 */
public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        if (TextUtils.isEmpty(config.appId)) {
            throw new IllegalArgumentException("app id is empty");
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
