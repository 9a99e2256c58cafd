// Stand-in for the ad SDK (an ad service is not rebuilt here): makes loaders; there are no permissions to ask for here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.d("[TTAdManager]", "requestPermissionIfNecessary: nothing to ask for");
    }
}
