/*
 * Drives one ReactNativeStandIn through activation, then the splash, interstitial and feed flows,
 * in that order. Activation comes first so that every load finds the SDK config ready, and every
 * flow adds to the same event list. Each show only asks the host to start an activity, and
 * launchStarted builds it. The main looper is idled or advanced after each step, so posted
 * callbacks run before the next flow begins.
 */
package com.elravia.ylyl.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.elravia.ylyl.ads.feed.FeedView;
import com.elravia.ylyl.ads.interstitialFull.InterstitialFullModule;
import com.elravia.ylyl.ads.module.ConfigModule;
import com.elravia.ylyl.ads.splash.SplashADModule;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start (README): React Native and the JS app around ADSPackage, under Robolectric. It calls
 * each module and the feed view as the JS app would, launches the activities that they start and
 * prints what JavaScript receives. Unit ids come from the system properties splash, interstitial
 * and feed. Run with: mvn -B test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // try-with-resources closes the static mock of Arguments even when a step throws, so it
        // does not carry over into later tests on the thread.
        try (ReactNativeStandIn reactNative = new ReactNativeStandIn(host)) {
            ConfigModule ads = (ConfigModule) reactNative.modules.get("ADSModule");
            // activation makes configLoadSuccess true (as AdsTest checks), so none of the loads
            // below waits on a config callback.
            ads.activation();
            ads.requestPermission();

            SplashADModule splash = (SplashADModule) reactNative.modules.get("ADSSplash");
            splash.init(JavaOnlyMap.of("unitId", System.getProperty("splash", "splash-unit")));
            splash.show();
            System.out.println("started " + reactNative.launchStarted().getLocalClassName());
            // This moves the main looper's clock forward by that many milliseconds and runs
            // whatever the splash posted within that time before the interstitial starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMSplashAd.COUNTDOWN_MILLIS));

            InterstitialFullModule interstitial = (InterstitialFullModule) reactNative.modules.get("ADSInterstitialFull");
            interstitial.init(JavaOnlyMap.of("unitId", System.getProperty("interstitial", "interstitial-unit"),
                    "width", 600, "height", 900));
            interstitial.show();
            Activity interstitialActivity = reactNative.launchStarted();
            ArrayList<View> close = new ArrayList<>();
            // The shown ad's button is found by its text. An empty list means no ad view was
            // added, and the get(0) below would then throw IndexOutOfBoundsException.
            interstitialActivity.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
            System.out.println("started " + interstitialActivity.getLocalClassName() + ", its ad shown: " + !close.isEmpty());
            close.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Props are passed as alternating key and value arguments. Tag 11 is the view tag this
            // feed view is created with.
            FeedView feed = reactNative.createFeedView(11, "unitId", System.getProperty("feed", "feed-unit"),
                    "width", 600, "height", 0);
            host.setContentView(feed);
            // Command "1" is the one that starts a feed load; AdsTest checks that command "2"
            // produces no event.
            reactNative.viewManagers.get("ADFeedView").receiveCommand(feed, "1", null);
            shadowOf(Looper.getMainLooper()).idle();

            // events keeps event names in the order they arrived, across all three flows.
            System.out.println("JavaScript received, in order: " + reactNative.events);
        }
    }
}
