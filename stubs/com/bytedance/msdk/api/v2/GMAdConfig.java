// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2;

/** What the app tells the SDK at initialisation. */
public class GMAdConfig {
    String mAppId;
    String mAppName;
    boolean mDebug;

    public static class Builder {
        private final GMAdConfig mConfig = new GMAdConfig();

        public Builder setAppId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            mConfig.mDebug = debug;
            return this;
        }

        public GMAdConfig build() {
            return mConfig;
        }
    }
}
