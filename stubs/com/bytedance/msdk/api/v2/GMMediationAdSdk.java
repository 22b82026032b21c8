// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK's entry point. Its config counts as loaded once initialize has run; the config callbacks
 * registered before that wait for it and are called then, once each.
 */
public class GMMediationAdSdk {
    private static final String TAG = "GMMediationAdSdk";
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final Set<GMSettingConfigCallback> sConfigCallbacks = new LinkedHashSet<>();
    private static GMAdConfig sConfig;

    public static void initialize(Context context, GMAdConfig config) {
        sConfig = config;
        Log.i(TAG, "initialized for app " + config.mAppId + " (" + config.mAppName + "), debug " + config.mDebug);
        ArrayList<GMSettingConfigCallback> waiting = new ArrayList<>(sConfigCallbacks);
        sConfigCallbacks.clear();
        for (GMSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return sConfig != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.remove(callback);
    }

    /** Asks for the permissions that the app lacks; this stand-in only logs them. */
    public static void requestPermissionIfNecessary(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "requesting permission " + permission);
            }
        }
    }
}
