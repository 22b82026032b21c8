/*
 * Checks that each ad kind loads, shows and reports to JavaScript through the ReactNativeStandIn
 * bridge mocks. It then checks edge cases: loads made before activation, blank unit ids, failed
 * shows, no current activity, an unknown feed command and the splash view binding. setUp resets
 * the SDK's static state and builds a fresh ReactNativeStandIn for each test, and tearDown closes
 * it. The helpers show each ad kind and idle the main looper, so posted callbacks have run before
 * a test asserts.
 */
package com.elravia.ylyl.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.elravia.ylyl.R;
import com.elravia.ylyl.ads.feed.FeedView;
import com.elravia.ylyl.ads.interstitialFull.InterstitialFullActivity;
import com.elravia.ylyl.ads.interstitialFull.InterstitialFullManager;
import com.elravia.ylyl.ads.interstitialFull.InterstitialFullModule;
import com.elravia.ylyl.ads.module.ConfigModule;
import com.elravia.ylyl.ads.splash.SplashADActivity;
import com.elravia.ylyl.ads.splash.SplashADModule;
import com.elravia.ylyl.ads.splash.SplashAdManager;
import com.elravia.ylyl.databinding.AdSplashActivityBinding;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/** Each ad flow through ADSPackage, as React Native reaches it, then the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ReactNativeStandIn reactNative;
    private ConfigModule ads;

    @Before
    public void setUp() {
        // The SDK is a process-wide singleton: each test starts with it not yet initialised.
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "sConfig", null);
        // Clearing the waiting callbacks as well keeps a config callback left over from an earlier
        // test from firing during this one.
        ReflectionHelpers.<Set<?>>getStaticField(GMMediationAdSdk.class, "sConfigCallbacks").clear();
        reactNative = new ReactNativeStandIn(Robolectric.buildActivity(Activity.class).setup().get());
        ads = (ConfigModule) reactNative.modules.get("ADSModule");
    }

    @After
    public void tearDown() {
        // Closes the static Arguments mock; while one is open on this thread, the next test's
        // mockStatic of the same class would fail.
        reactNative.close();
    }

    /**
     * Runs every task posted to the main looper, where the ad callbacks are delivered, until none
     * is left.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first view whose text matches, then idles so the posted click callbacks run; it
     * throws IndexOutOfBoundsException when no view matches.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * Returns the activity that show asked the host to start, already created and resumed, with
     * the looper idled.
     */
    private Activity showSplash(String unitId) throws Exception {
        SplashADModule splash = (SplashADModule) reactNative.modules.get("ADSSplash");
        splash.init(JavaOnlyMap.of("unitId", unitId));
        splash.show();
        return reactNative.launchStarted();
    }

    private Activity showInterstitial(String unitId) throws Exception {
        InterstitialFullModule interstitial = (InterstitialFullModule) reactNative.modules.get("ADSInterstitialFull");
        interstitial.init(JavaOnlyMap.of("unitId", unitId, "width", 600, "height", 900));
        interstitial.show();
        return reactNative.launchStarted();
    }

    /**
     * Sends command "1" and idles before returning, so any load result is already in events and
     * payloads.
     */
    private FeedView showFeed(int tag, String unitId) {
        FeedView feed = reactNative.createFeedView(tag, "unitId", unitId, "width", 600, "height", 0);
        reactNative.viewManagers.get("ADFeedView").receiveCommand(feed, "1", null);
        idle();
        return feed;
    }

    @Test
    public void activationInitialisesTheSdk() {
        ads.activation();
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }

    @Test
    public void requestPermissionReachesTheSdk() {
        ads.requestPermission();
        // Only the log line is checked: Robolectric grants no permissions by default, so the SDK
        // logs a request for READ_PHONE_STATE.
        assertTrue(ShadowLog.getLogsForTag("GMMediationAdSdk").stream()
                .anyMatch(log -> log.msg.endsWith("android.permission.READ_PHONE_STATE")));
    }

    @Test
    public void splashShowsTheAdAndSkipFinishes() throws Exception {
        ads.activation();
        Activity activity = showSplash("splash-unit");

        assertTrue(activity instanceof SplashADActivity);
        assertEquals("splash-unit", activity.getIntent().getStringExtra("unitId"));
        // A single child in the container means the splash ad view was added there.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_ad_bottom_image).getVisibility());
        ReadableMap loaded = reactNative.payloads.get("onSplashAdLoadSuccess");
        // The platform name is GMBaseAd.PLATFORM_NAME, which fills every non-blank unit id.
        assertEquals("standin", loaded.getString("platform"));
        assertEquals("splash-unit", loaded.getString("unitId"));
        // Only the key is checked because the eCPM comes from the unit id's hash: 100 plus the
        // hash floor-modded by 900, so always between 100 and 999.
        assertTrue(loaded.hasKey("ecpm"));
        assertTrue(reactNative.events.contains("onAdShow"));

        click(activity, "Skip");
        assertTrue(reactNative.events.contains("onAdSkip"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnceCachedAndCloseFinishes() throws Exception {
        ads.activation();
        Activity activity = showInterstitial("interstitial-unit");

        assertTrue(activity instanceof InterstitialFullActivity);
        assertEquals("interstitial-unit", activity.getIntent().getStringExtra("unitId"));
        assertEquals(600, activity.getIntent().getIntExtra("width", 0));
        assertEquals(900, activity.getIntent().getIntExtra("height", 0));
        click(activity, "Close");
        // The whole event list is compared, so load, show and close together must send onClose and
        // nothing else.
        assertEquals(Collections.singletonList("onClose"), reactNative.events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedViewLoadsAndRendersIntoItsContainer() {
        ads.activation();
        FeedView feed = showFeed(11, "feed-unit");

        // payloads holds only the last payload for each event name, so this is the most recent
        // onLoaded.
        ReadableMap loaded = reactNative.payloads.get("onLoaded");
        assertEquals("feed-unit", loaded.getString("AdNetworkRitId"));
        assertTrue(loaded.hasKey("title") && loaded.hasKey("description"));
        assertTrue(reactNative.events.contains("onRenderSuccess"));
        // The rendered ad is expected as the only child of the express container.
        ViewGroup container = feed.findViewById(R.id.iv_listitem_express);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashBindingBindsBothChildren() {
        // Inflating through the host's inflater checks that the binding finds both views by their
        // ids.
        AdSplashActivityBinding binding = AdSplashActivityBinding.inflate(LayoutInflater.from(reactNative.host));
        assertEquals(R.id.splash_container, binding.splashContainer.getId());
        assertEquals(R.id.splash_ad_bottom_image, binding.splashAdBottomImage.getId());
    }

    @Test
    public void loadsWaitForActivationUnlessTheirViewWasDropped() {
        ViewManager manager = reactNative.viewManagers.get("ADFeedView");
        // The first view is dropped while its load still waits for the config; the second is left
        // waiting.
        manager.onDropViewInstance(showFeed(11, "dropped-unit"));
        showFeed(12, "waiting-unit");
        // Nothing may reach JavaScript while the config is not loaded.
        assertTrue(reactNative.events.isEmpty());

        ads.activation();
        idle();
        // Exactly one onLoaded, carrying the waiting view's unit id, shows that the dropped view's
        // load did not run once the config arrived.
        assertEquals(1, Collections.frequency(reactNative.events, "onLoaded"));
        assertEquals("waiting-unit", reactNative.payloads.get("onLoaded").getString("AdNetworkRitId"));
    }

    @Test
    public void aBlankUnitIdFailsTheLoad() throws Exception {
        ads.activation();
        // A single space counts as blank, because GMBaseAd trims the unit id before its empty
        // check.
        showFeed(11, " ");
        ReadableMap feedFail = reactNative.payloads.get("onLoadFail");
        // Feed failures carry the code under errorCode, while the splash failure below uses the
        // key code.
        assertEquals(AdError.ERROR_CODE_BLANK_UNIT_ID, feedFail.getInt("errorCode"));
        assertTrue(feedFail.hasKey("message"));

        Activity splash = showSplash("");
        assertEquals(AdError.ERROR_CODE_BLANK_UNIT_ID, reactNative.payloads.get("onSplashAdLoadFail").getInt("code"));
        // A failed splash load must also finish the splash activity.
        assertTrue(splash.isFinishing());

        Activity interstitial = showInterstitial("");
        // For the interstitial, a blank unit id is expected to reach JavaScript as onShowFail.
        assertTrue(reactNative.events.contains("onShowFail"));
        assertTrue(interstitial.isFinishing());
    }

    @Test
    public void aFailedShowTellsJsAndFinishes() throws Exception {
        ads.activation();
        Activity activity = showInterstitial("interstitial-unit");
        // The manager is read by reflection from the activity's private field; by the time
        // launchStarted returns, the activity has already shown this ad.
        InterstitialFullManager manager = ReflectionHelpers.getField(activity, "mAdInterstitialFullManager");
        GMInterstitialFullAd shownAlready = manager.getGMInterstitialFullAd();

        shownAlready.showAd(activity);
        idle();
        assertTrue(reactNative.events.contains("onShowFail"));
        assertTrue(activity.isFinishing());

        Activity splash = showSplash("splash-unit");
        SplashAdManager splashManager = ReflectionHelpers.getField(splash, "mAdSplashManager");
        // Showing the splash ad with a null activity is expected to fail, report onAdShowFail and
        // finish the splash activity.
        splashManager.getSplashAd().showAd(null);
        idle();
        assertTrue(reactNative.events.contains("onAdShowFail"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showWithNoCurrentActivityStartsNothing() {
        // onHostDestroy leaves the context with no current activity, so neither show has one to
        // start from.
        reactNative.context.onHostDestroy();
        ((SplashADModule) reactNative.modules.get("ADSSplash")).show();
        ((InterstitialFullModule) reactNative.modules.get("ADSInterstitialFull")).show();
        // Both the host and the application are checked, since a start could go through either
        // context.
        assertNull(shadowOf(reactNative.host).getNextStartedActivity());
        assertNull(shadowOf(reactNative.host.getApplication()).getNextStartedActivity());
    }

    @Test
    public void feedViewManagerIgnoresAnUnknownCommand() {
        ads.activation();
        FeedView feed = reactNative.createFeedView(11, "unitId", "feed-unit", "width", 600);
        // Only command "1" starts a load, so another command id must send nothing to JavaScript.
        reactNative.viewManagers.get("ADFeedView").receiveCommand(feed, "2", null);
        idle();
        assertTrue(reactNative.events.isEmpty());
    }

    @Test
    public void aBindingWithoutARequiredViewNamesIt() {
        try {
            // An empty LinearLayout contains neither required child, so bind is expected to throw
            // a NullPointerException whose message gives the missing view's full resource name.
            AdSplashActivityBinding.bind(new LinearLayout(reactNative.host));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.elravia.ylyl:id/splash_ad_bottom_image", e.getMessage());
        }
    }
}
