/*
 * Loads a splash ad through the mediation SDK and keeps the latest one for its activity to read
 * and show. loadSplashAd stores the unit id first. If the SDK config is already loaded, it loads
 * at once; otherwise it registers a config callback that loads with the stored id when the config
 * arrives. Each load builds a new GMSplashAd sized to the screen. destroy releases the current ad,
 * drops the activity and callbacks, and unregisters the config callback.
 */
package com.elravia.ylyl.ads.splash;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Holds the latest GMSplashAd for SplashADActivity. When the SDK config is not ready, the load
 * waits for the config callback.
 */
public class SplashAdManager {

    private static final String TAG = "SplashAdManager";
    private Activity mActivity;
    private GMSplashAdLoadCallback mGMSplashAdLoadCallback;
    private GMSplashAdListener mGMSplashAdListener;
    private GMSplashAd mSplashAd;
    private String mAdUnitId;

    //config回调监听
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            // Loads with the unit id last passed to loadSplashAd.
            loadAd(mAdUnitId);
        }
    };

    public SplashAdManager(Activity activity, GMSplashAdLoadCallback gmSplashAdLoadCallback, GMSplashAdListener gmSplashAdListener) {
        mActivity = activity;
        mGMSplashAdLoadCallback = gmSplashAdLoadCallback;
        mGMSplashAdListener = gmSplashAdListener;
    }

    public GMSplashAd getSplashAd() {
        return mSplashAd;
    }

    //加载广告，config未就绪时等待config回调后再加载
    public void loadSplashAd(String adUnitId) {
        // Stored before any branch, because the config callback may fire later and load with it.
        mAdUnitId = adUnitId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitId);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(String adUnitId) {
        // Every load builds a new ad object, so getSplashAd returns the one from the most recent
        // load.
        mSplashAd = new GMSplashAd(mActivity, adUnitId);
        mSplashAd.setAdSplashListener(mGMSplashAdListener);

        // The requested image size is the full screen width and height in pixels, read from the
        // activity's display metrics.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(mActivity), UIUtils.getScreenHeight(mActivity))
                .build();

        // The result goes to the load callback passed to the constructor.
        mSplashAd.loadAd(adSlot, mGMSplashAdLoadCallback);
    }

    // The eCPM info of the ad that shows; null before a load.
    public GMAdEcpmInfo getInfo() {
        return mSplashAd == null ? null : mSplashAd.getShowEcpm();
    }

    //打印展示广告的平台信息
    public void printInfo() {
        GMAdEcpmInfo info = getInfo();
        // Nothing is logged before a load, or while the ad reports no eCPM info.
        if (info == null) {
            return;
        }
        Logger.e(TAG, "展示的广告信息 ： adNetworkPlatformName: " + info.getAdNetworkPlatformName() + "   adNetworkRitId：" + info.getAdNetworkRitId()
                + "   preEcpm: " + info.getPreEcpm());
    }

    public void destroy() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        // Dropping these references after the ad is destroyed keeps the manager from holding on to
        // the activity and its callbacks.
        mActivity = null;
        mGMSplashAdLoadCallback = null;
        mGMSplashAdListener = null;
        //不需要加载广告时，解绑回调监听
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }
}
