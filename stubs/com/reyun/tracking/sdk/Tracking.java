// Small replacement for Reyun's Tracking SDK (not served): it keeps the key and channel it is
// started with and logs them; there is no server to report to.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static String appKey;
    private static String channelId;

    public static void initWithKeyAndChannelId(Context context, String key, String channel) {
        appKey = key;
        channelId = channel;
        Log.i("[Tracking]", "initWithKeyAndChannelId: key=" + appKey + ", channel=" + channelId);
    }
}
