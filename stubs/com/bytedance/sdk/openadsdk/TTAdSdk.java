// Stand-in for the ad SDK (an ad service is not rebuilt here): init keeps the config and hands out one manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("[TTAdSdk]", "init: appId=" + config.appId + ", appName=" + config.appName);
        manager = new TTAdManager();
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
