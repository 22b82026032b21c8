/*
 * Registers FeedView with React Native as ADFeedView. It maps the unitId, width and height props
 * to the view's setters, the "show" command to loadAd and view removal to onDestroy. It also
 * exports six bubbling event names, so each sendEvent call in the view reaches the JS handler of
 * the same name.
 */
package com.elravia.ylyl.ads.feed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class FeedViewManager extends ViewGroupManager<FeedView> {
  /**
   * Numeric id for "show" in the commands map; receiveCommand parses the string command id back to
   * this number.
   */
  public final  int COMMAND_SHOW_AD = 1;
  /**
   * Stored at construction; views are created with the themed context passed to createViewInstance
   * instead.
   */
  ReactApplicationContext reactContext;

  public FeedViewManager (ReactApplicationContext context) {
    this.reactContext = context;
  }

  @Override
  public FeedView createViewInstance(ThemedReactContext reactContext) {
    return new FeedView(reactContext);
  }

  @ReactProp(name = "width")
  public void setWidth (FeedView view, int width) {
    view.setWidth(width);
  }

  /**
   * Falls back to 0 when JS omits or removes the height prop.
   */
  @ReactProp(name = "height", defaultInt = 0)
  public void setHeight (FeedView view, int height) {
    view.setHeight(height);
  }

  @ReactProp(name = "unitId")
  public void setUnitId(FeedView view, String unitId) {
    view.setmAdUnitId(unitId);
  }

  @Override
  public void onDropViewInstance(FeedView view) {
    super.onDropViewInstance(view);
    // Releases the ad resources once React removes the view.
    view.onDestroy();
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("show", COMMAND_SHOW_AD);
  }

  @Override
  public void receiveCommand(FeedView root, String commandId, ReadableArray args) {
    super.receiveCommand(root, commandId, args);
    // The id arrives in string form, for example "1", which is parsed and dispatched to loadAd;
    // other numbers are ignored.
    int commandIdInt = Integer.parseInt(commandId);
    switch (commandIdInt) {
      case COMMAND_SHOW_AD:
        root.loadAd();
        break;    
    }
  }

  @Override
  public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    // Each event maps to phasedRegistrationNames.bubbled under its own name, for example onAdShow
    // to {bubbled: onAdShow}.
    MapBuilder.Builder builder = MapBuilder.builder();
    String [] events = {
            "onLoaded",
            "onLoadFail",
            "onAdClick",
            "onAdShow",
            "onRenderFail",
            "onRenderSuccess"
    };

    for (String event:events) {
      builder.put(
              event,
              MapBuilder.of(
                      "phasedRegistrationNames",
                      MapBuilder.of("bubbled", event))
      );
    }

    return builder.build();
  }

  // This corresponds to the name used in JS side: requireNativeComponent(ADFeedView);
  @Override
  public String getName() {
    return "ADFeedView";
  }
}
