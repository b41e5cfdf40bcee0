// Stand-in for the GreedyGame SDK's com.greedygame.core.AppConfig (the SDK is not served here).
// The stand-in serves its ads without an app id, so the config carries none.
package com.greedygame.core;

import android.content.Context;

public final class AppConfig {
    private AppConfig() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}
