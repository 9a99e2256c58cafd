// Small replacement for ByteDance's AppLog SDK (not served): it keeps the config it is started
// with and logs it; there is no server to report to.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static boolean enableLog;
    private static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (enableLog) {
            Log.i("[AppLog]", "init: appId=" + config.appId + ", channel=" + config.channel
                    + ", uriConfig=" + config.uriConfig + ", enablePlay=" + config.enablePlay);
        }
    }
}
