/*
 * React Native module registered as ADSInterstitialFull. The constructor publishes its context to
 * MReactContext so InterstitialFullActivity can emit events. init stores the unit id and size from
 * JS, and show launches the activity with them as extras. Calling show before init sends a null
 * unit id and zero sizes.
 */
package com.elravia.ylyl.ads.interstitialFull;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elravia.ylyl.R;
import com.elravia.ylyl.ads.MReactContext;

public class InterstitialFullModule extends ReactContextBaseJavaModule {

    private String unitId;
    private int adWidth;
    private int adHeight;

    ReactApplicationContext mContext;

    public InterstitialFullModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        MReactContext.set(reactContext);
    }

    @ReactMethod
    public void init(ReadableMap options) {
        unitId = options.getString("unitId");
        adWidth = options.getInt("width");
        adHeight = options.getInt("height");
    }

    @ReactMethod
    public void show() {

        Intent intent = new Intent(mContext, InterstitialFullActivity.class);
        try {
            intent.putExtra("unitId", unitId);
            intent.putExtra("width", adWidth);
            intent.putExtra("height", adHeight);

            // A null current activity or any other exception is caught here and only printed, so
            // JS receives no error.
            Activity activity = this.getCurrentActivity();

            activity.startActivity(intent);
            // The fade_in/stay_static entry pairs with the exit animation in
            // InterstitialFullActivity.finish.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.stay_static);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "ADSInterstitialFull";
    }

    /**
     * These no-op methods satisfy NativeEventEmitter, which calls them from JS. Events are emitted
     * whether or not anything is listening.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }
}
