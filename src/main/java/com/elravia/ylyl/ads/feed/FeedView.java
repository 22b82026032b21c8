/*
 * A React Native view that hosts one express feed ad and forwards the ad's lifecycle to JS as
 * events. FeedViewManager sets the unit id and size, and the JS "show" command calls loadAd, which
 * clears the view and asks FeedAdManager to load. The load callback keeps the first ad, emits
 * onLoaded for each ad and calls showAd. showAd inflates the express template, attaches the
 * listeners and starts rendering. On render success, the rendered view is placed in the template's
 * container, sized from the reported dimensions. The overridden requestLayout then posts a manual
 * measure and layout pass.
 */
package com.elravia.ylyl.ads.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.elravia.ylyl.R;

import java.util.List;

public class FeedView extends FrameLayout {
  private static final String TAG = "MMFeed";

  private ReactContext mContext;
  private FeedAdManager mAdFeedManager;
  /**
   * True between a successful load and the showAd call that consumes it.
   */
  private boolean mLoadSuccess;
  private String mAdUnitId;
  /**
   * Set by loadAd so the next successful load is shown at once; cleared by showAd.
   */
  private boolean mIsLoadedAndShow;
  /**
   * First ad of the latest successful load; released to null by onDestroy.
   */
  private GMNativeAd mGMNativeAd;
  private int width;
  private int height;

  /**
   * The loader is created in the constructor, so the manager exists before any prop or command
   * arrives.
   */
  public FeedView (ReactContext context) {
    super(context);
    this.mContext = context;
    initAdLoader();
  }

  public void setmAdUnitId(String mAdUnitId) {
      this.mAdUnitId = mAdUnitId;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public Context getViewContext() {
    return mContext;
  }

  @Override
  public void requestLayout() {
    super.requestLayout();
    // Every layout request also queues measureAndLayout on the view's message queue, so the manual
    // pass runs after the current work.
    post (measureAndLayout);
  }

  /**
   * Called from FeedViewManager.onDropViewInstance; it releases the ad and its callbacks but
   * leaves the child views in place.
   */
  public void onDestroy () {
    if (mAdFeedManager != null) {
      mAdFeedManager.destroy();
    }
    mGMNativeAd = null;
  }

  private void removeAdView() {
    removeAllViews();
  }

  /**
   * The flags are reset and old children removed before the request, so a previously loaded ad
   * cannot be shown for this load.
   */
  public void loadAd () {
    if (mAdFeedManager == null) return;
    mLoadSuccess = false;
    mIsLoadedAndShow = true;
    removeAdView();
    mAdFeedManager.loadAdWithCallback(mAdUnitId, width, height);
  }

  private void sendEvent(String name, WritableMap event) {
    // Events are addressed by the view's React tag, and their names must match the bubbling events
    // exported by FeedViewManager.
    mContext.getJSModule(RCTEventEmitter.class).receiveEvent(
      getId(),
      name,
      event);
  }

  // 手动重新测量和布局，使动态添加的广告view能够显示
  private final Runnable measureAndLayout = () -> {
      // The view's current size is used as EXACTLY specs, so children are measured to the view's
      // own bounds without waiting for a native layout pass.
      measure(
        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
  };

  public void initAdLoader() {
    // The callback below runs when the SDK finishes a load started by loadAd.
    mAdFeedManager = new FeedAdManager(this, new GMNativeAdLoadCallback() {

        @Override
        public void onAdLoadedFail(AdError adError) {
          WritableMap event = Arguments.createMap();
          event.putInt("errorCode", adError.code);
          event.putString("message", adError.message);
          sendEvent("onLoadFail", event);
      }

      // 加载成功
      @Override
      public void onAdLoaded(List<GMNativeAd> ads) {
        // A null or empty list is reported to JS as onLoadFail with error code 1.
        if (ads == null || ads.isEmpty()) {
            WritableMap event = Arguments.createMap();
            event.putInt("errorCode", 1);
            event.putString("message", "没有获取到广告");
            sendEvent("onLoadFail", event);
          return;
        }

        mLoadSuccess = true;
        mGMNativeAd = ads.get(0);
        // Every returned ad triggers onLoaded, although only the first one is kept and shown.
        for (GMNativeAd ad: ads) {
          sendEvent("onLoaded", mAdFeedManager.getShowAdInfo(ad));
        }
        if (mIsLoadedAndShow) {
          // 如果是等待状态,展示广告
          showAd();
        }
      }
    });
  }

  /**
   * 展示广告
   */
  private void showAd() {
    // Showing needs a load success that has not been consumed yet.
    if (!mLoadSuccess || mAdFeedManager == null || mGMNativeAd == null){
      return;
    }

    // Clearing both flags consumes the loaded ad, so a repeated call does nothing until the next
    // successful load.
    mLoadSuccess = false;
    mIsLoadedAndShow = false;
    View view = null;
    if (!mGMNativeAd.isExpressAd()) {
        // 非模版广告不做渲染
        mGMNativeAd.getAdImageMode();
    } else {
      // 展示个性化模版广告
      view = getExpressAdView(this, mGMNativeAd);
    }

    // Only the express branch produces a view; for other ads nothing is added.
    if (view != null) {
      // The template root fills the whole FeedView.
      ViewGroup.LayoutParams initLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      view.setLayoutParams(initLayoutParams);
      removeAllViews();
      addView(view);
    }
  }

  /**
   * 将view从父view中移除
   */
  public View removeFromParent(View view) {
    // Returns the same view whether or not it had a parent; null input gives null.
    if (view != null) {
      final ViewParent viewParent = view.getParent();
      if (viewParent != null && viewParent instanceof ViewGroup) {
        ViewGroup parent = (ViewGroup) viewParent;
        parent.removeView(view);
        return view;
      }
    }
    return view;
  }

  /**
   * 获取express广告View
   */
  private View getExpressAdView(ViewGroup realParentView, GMNativeAd ad) {
    View convertView = null;
    try {

      // 加载模版
      convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_express_feed, realParentView, false);

      // Container inside the template that later receives the rendered express view; it is also
      // stored as the root's tag.
      final FrameLayout expressAdContainerView = convertView.findViewById(R.id.iv_listitem_express);
      convertView.setTag(expressAdContainerView);

      // 设置广告事件监听
      ad.setNativeAdListener(new GMNativeExpressAdListener() {
        @Override
        public void onAdShow() {
          sendEvent("onAdShow", null);
        }

        @Override
        public void onAdClick() {
          sendEvent("onAdClick", null);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
          WritableMap event = Arguments.createMap();
          event.putInt("errorCode", code);
          event.putString("message", msg);
          sendEvent("onRenderFail", event);
        }

        @Override
        public void onRenderSuccess(float width, float height) {
          sendEvent("onRenderSuccess", null);
          if (expressAdContainerView == null) {
            return;//预防空指针异常
          }
          //拿到宽高数据，重新赋值给容器view
          int expressAdWidth;
          int expressAdHeight;

          // These are the framework constants MATCH_PARENT (-1) and WRAP_CONTENT (-2); the
          // reported float size is compared against them.
          int layoutParamsWidth = ViewGroup.LayoutParams.MATCH_PARENT;
          int layoutParamsHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

          // 返回的是MATCH_PARENT和WRAP_CONTENT时直接使用，否则按屏幕宽度等比例计算高度
          if (width == layoutParamsWidth && height == layoutParamsHeight) {
            expressAdWidth = layoutParamsWidth;
            expressAdHeight = layoutParamsHeight;
          } else {
            expressAdWidth = UIUtils.getScreenWidth(mContext);
            // For example, a reported size of 600 x 300 on a screen 1080 pixels wide gives a
            // height of 1080 * 300 / 600 = 540.
            expressAdHeight = (int) (expressAdWidth * height / width);
          }
          View expressAdView = ad.getExpressView();
          if (expressAdView != null) {
            // The express view is detached from any current parent first, because a view can have
            // only one parent.
            removeFromParent(expressAdView);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expressAdWidth, expressAdHeight);
            expressAdContainerView.removeAllViews();
            expressAdContainerView.addView(expressAdView, layoutParams);
            // Goes through the overridden requestLayout, which posts the manual measure and layout
            // so the new child appears.
            requestLayout();
          }
        }
      });

      ad.render();//调用render开始渲染广告
    } catch (Exception e) {
      // On an exception, whatever convertView holds (possibly null) is still returned, and showAd
      // adds nothing when it is null.
      e.printStackTrace();
    }
    return convertView;
  }
}
