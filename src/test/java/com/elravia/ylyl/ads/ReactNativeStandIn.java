package com.elravia.ylyl.ads;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elravia.ylyl.ads.feed.FeedView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.mockito.Answers;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays React Native's part on the JVM, where its JNI bridge cannot load, for the example and the
 * tests: Arguments' maps are JavaOnlyMaps, and the CatalystInstance's JS modules (RCTEventEmitter,
 * RCTDeviceEventEmitter) print and keep each event that they receive. The modules and the view
 * manager come from ADSPackage under their JS names, with the host activity resumed.
 */
public class ReactNativeStandIn implements AutoCloseable {
    public final Activity host;
    public final ReactApplicationContext context;
    public final Map<String, NativeModule> modules = new HashMap<>();
    public final Map<String, ViewManager> viewManagers = new HashMap<>();
    /** Each event's name, in the order JavaScript received them, and the last payload of each. */
    public final List<String> events = new ArrayList<>();
    public final Map<String, ReadableMap> payloads = new HashMap<>();
    private final MockedStatic<Arguments> arguments;

    public ReactNativeStandIn(Activity host) {
        this.host = host;
        arguments = Mockito.mockStatic(Arguments.class, Mockito.CALLS_REAL_METHODS);
        arguments.when(Arguments::createMap).thenAnswer(invocation -> new JavaOnlyMap());
        RCTEventEmitter viewEvents = mock(RCTEventEmitter.class);
        doAnswer(invocation -> receive(invocation.getArgument(1), invocation.getArgument(2)))
                .when(viewEvents).receiveEvent(anyInt(), anyString(), any());
        RCTDeviceEventEmitter deviceEvents = mock(RCTDeviceEventEmitter.class);
        doAnswer(invocation -> receive(invocation.getArgument(0), invocation.getArgument(1)))
                .when(deviceEvents).emit(anyString(), any());
        CatalystInstance catalyst = mock(CatalystInstance.class, Answers.RETURNS_DEEP_STUBS);
        doReturn(viewEvents).when(catalyst).getJSModule(RCTEventEmitter.class);
        doReturn(deviceEvents).when(catalyst).getJSModule(RCTDeviceEventEmitter.class);

        context = new ReactApplicationContext(host.getApplication());
        context.initializeWithInstance(catalyst);
        context.onHostResume(host);
        ADSPackage adsPackage = new ADSPackage();
        for (NativeModule module : adsPackage.createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
        for (ViewManager manager : adsPackage.createViewManagers(context)) {
            viewManagers.put(manager.getName(), manager);
        }
    }

    private Object receive(String name, ReadableMap payload) {
        System.out.println("JS received " + name + (payload == null ? "" : " " + payload));
        events.add(name);
        payloads.put(name, payload);
        return null;
    }

    /** Mounts an ADFeedView with these props, as React Native's UI manager does. */
    public FeedView createFeedView(int tag, Object... props) {
        return (FeedView) viewManagers.get("ADFeedView").createView(tag, new ThemedReactContext(context, host),
                new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
    }

    /** Launches the activity that the host was asked to start, as Android would, and runs the looper. */
    public Activity launchStarted() throws ClassNotFoundException {
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Override
    public void close() {
        arguments.close();
    }
}
