/*
 * React Native module registered as "ADSSplash" that stores a splash unit id sent from JavaScript
 * and launches SplashADActivity with it. Its constructor publishes the React context through
 * MReactContext so the activity can emit events back. JavaScript is expected to call init before
 * show.
 */
package com.elravia.ylyl.ads.splash;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elravia.ylyl.R;
import com.elravia.ylyl.ads.MReactContext;

public class SplashADModule extends ReactContextBaseJavaModule {
    ReactApplicationContext mContext;
    /**
     * Stays null until init is called; show passes it on as is.
     */
    private String unitId;

    public SplashADModule(ReactApplicationContext context) {
        super(context);
        this.mContext = context;
        MReactContext.set(context);

    }

    @ReactMethod
    public void init(ReadableMap args) {
        unitId = args.getString("unitId");
    }

    @ReactMethod
    public void show() {
        // Any exception while launching, such as having no current activity, is caught and only
        // printed.
        Intent intent = new Intent(mContext, SplashADActivity.class);
        try {
            intent.putExtra("unitId", unitId);
            Activity ac = getCurrentActivity();
            ac.startActivity(intent);
            ac.overridePendingTransition(R.anim.fade_in, R.anim.stay_static);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "ADSSplash";
    }

    /**
     * Empty addListener and removeListeners are the methods React Native's NativeEventEmitter
     * calls on a module; the events themselves are sent by SplashADActivity.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }
}
