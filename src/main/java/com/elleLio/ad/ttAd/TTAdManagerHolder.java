package com.elleLio.ad.ttAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dsfy.cykjj.gf.R;

/**
 * Starts the ad SDK once per process and hands its manager to the ad plug-ins and managers.
 */
public class TTAdManagerHolder {
    private static boolean started = false;

    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(context.getString(R.string.tt_app_id))
                .appName(context.getString(R.string.app_name))
                .build());
        started = true;
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
