/*
 * Registers this library with React Native: createNativeModules builds the three native modules
 * and createViewManagers the feed view manager, all on the one ReactApplicationContext that it is
 * given. React Native then looks each up by the name that it reports.
 */
package com.elravia.ylyl.ads;

import androidx.annotation.NonNull;

import com.elravia.ylyl.ads.feed.FeedViewManager;
import com.elravia.ylyl.ads.interstitialFull.InterstitialFullModule;
import com.elravia.ylyl.ads.module.ConfigModule;
import com.elravia.ylyl.ads.splash.SplashADModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What React Native loads from this library: the modules ADSModule, ADSSplash and
 * ADSInterstitialFull, and the view ADFeedView.
 */
public class ADSPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Arrays.asList evaluates its arguments in order, so the modules are constructed config
        // first, then splash, then interstitial; the list is fixed in size.
        return Arrays.asList(
                new ConfigModule(reactContext),
                new SplashADModule(reactContext),
                new InterstitialFullModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // The singleton list cannot be changed, so a caller cannot add a manager to it.
        return Collections.singletonList(new FeedViewManager(reactContext));
    }
}
