/*
 * React Native module registered as "ADSModule" that forwards two JavaScript calls to the static
 * ADSConfigure helpers, passing along the application context captured at construction. It keeps
 * no state of its own beyond that stored context.
 */
package com.elravia.ylyl.ads.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elravia.ylyl.ads.ADSConfigure;

public class ConfigModule extends ReactContextBaseJavaModule {
    ReactApplicationContext mContext;

    public ConfigModule(ReactApplicationContext context) {
        this.mContext = context;
    }

    /**
     * Exposed to JavaScript; hands the stored context to ADSConfigure.init.
     */
    @ReactMethod
    public void activation() {
        ADSConfigure.init(mContext);
    }

    /**
     * Exposed to JavaScript; defers to ADSConfigure to decide whether any permission request is
     * needed.
     */
    @ReactMethod
    public void requestPermission() {
        ADSConfigure.requestPermissionIfNecessary(mContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ADSModule";
    }


}
