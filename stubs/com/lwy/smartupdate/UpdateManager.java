// Small replacement for the SmartUpdate library (not served): one manager that keeps the config it
// is started with and logs it; there is no update server to ask.
package com.lwy.smartupdate;

import android.util.Log;

public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();
    private Config config;

    public static UpdateManager getInstance() {
        return instance;
    }

    public void init(Config config) {
        this.config = config;
        Log.i("[UpdateManager]", "init: package=" + config.context.getPackageName() + ", debug=" + config.debug);
    }
}
