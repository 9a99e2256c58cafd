// Small replacement for the SmartUpdate library (not served): the settings UpdateManager.init takes.
package com.lwy.smartupdate;

import android.content.Context;

public class Config {
    final Context context;
    final boolean debug;

    private Config(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config build(Context context) {
            return new Config(context, debug);
        }
    }
}
