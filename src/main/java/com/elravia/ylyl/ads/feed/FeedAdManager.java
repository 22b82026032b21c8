/*
 * Loads one native feed ad through the mediation SDK for a FeedView, and exposes details about
 * bidding and the shown ad. loadAdWithCallback stores the unit id and size first. It then loads at
 * once if the SDK configuration is ready; otherwise it registers mSettingConfigCallback, whose
 * configLoad replays the load with the stored values. Load results go to the callback given at
 * construction, which FeedView supplies, and FeedView then calls getShowAdInfo to build the
 * payloads it sends to JS. destroy releases the current ad object, drops the view and callback
 * references and unregisters the config callback.
 */
package com.elravia.ylyl.ads.feed;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class FeedAdManager {
    private static final String TAG = FeedAdManager.class.getSimpleName();

    /**
     * Ad object from the latest load; null until loadAd first runs.
     */
    private GMUnifiedNativeAd mGMUnifiedNativeAd;

    /**
     * Supplied by the owning view, receives load success or failure, and is set to null by
     * destroy.
     */
    private GMNativeAdLoadCallback mGMNativeAdLoadCallback;

    private FeedView feedView;

    private Context mContext;

    /**
     * Number of ads requested per load; nothing here changes it from 1.
     */
    private int mAdCount = 1;

    /**
     * Last unit id and size given to loadAdWithCallback, kept so the deferred configLoad path can
     * reuse them.
     */
    private String mAdUnitId;

    private int width;
    private int height;

    public GMUnifiedNativeAd getGMUnifiedNativeAd() {
        return mGMUnifiedNativeAd;
    }

    /**
     * The SDK ad object is built with the view's context, so feedView must not be null here.
     */
    public FeedAdManager(FeedView feedView, GMNativeAdLoadCallback gmNativeAdLoadCallback) {
        this.feedView = feedView;
        this.mGMNativeAdLoadCallback = gmNativeAdLoadCallback;
        this.mContext = feedView.getViewContext();
    }

    /**
     * Runs once the SDK configuration arrives and loads with the fields stored by
     * loadAdWithCallback, which are always set before this callback is registered.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(mAdUnitId, width, height);
        }
    };

    /**
     * The fields are stored before the branch, so both the immediate path and the deferred path
     * load with the same unit id and size.
     */
    public void loadAdWithCallback(String adUnitID, int width, int height) {
        mAdUnitId = adUnitID;
        this.width = width;
        this.height = height;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitID, width, height);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(String adUnitId, int screenWidth, int screenHeight) {

        // Each load destroys the previous ad object and creates a new one. The getters and print
        // methods only see the latest one.
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
        mGMUnifiedNativeAd = new GMUnifiedNativeAd(mContext, adUnitId);
        // Only the width reaches the slot: the express view takes the expected width and a height of
        // 0. One ad is requested because mAdCount is 1.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdStyleType(1)
                .setImageAdSize(screenWidth, 0) //期望模板广告view的宽度,高度传0
                .setAdCount(mAdCount)
                .build();
        // The result arrives asynchronously through mGMNativeAdLoadCallback; nothing is returned
        // here.
        mGMUnifiedNativeAd.loadAd(adSlot, mGMNativeAdLoadCallback);
    }

    public void destroy() {
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
        feedView = null;
        mGMNativeAdLoadCallback = null;
        // Unregistering here means a config callback that is still pending can no longer start a
        // load after destroy.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * Logs each multi-bidding entry and then each cache-pool entry of the current ad at error
     * level. A null list is skipped, and nothing is logged before the first load.
     */
    public void printLoadAdInfo() {

        if (mGMUnifiedNativeAd == null) {
            return;
        }

        List<GMAdEcpmInfo> singleDatas = mGMUnifiedNativeAd.getMultiBiddingEcpm();
        if (singleDatas != null) {
            for (GMAdEcpmInfo ecpm : singleDatas) {
                Log.e(TAG, "***多阶+client相关信息***" +
                        " AdNetworkPlatformId" + ecpm.getAdNetworkPlatformId() +
                        "  AdNetworkRitId:" + ecpm.getAdNetworkRitId() +
                        "  ReqBiddingType:" + ecpm.getReqBiddingType() +
                        "  PreEcpm:" + ecpm.getPreEcpm() +
                        "  LevelTag:" + ecpm.getLevelTag() +
                        "  ErrorMsg:" + ecpm.getErrorMsg() +
                        "  request_id:" + ecpm.getRequestId());
            }
        }

        List<GMAdEcpmInfo> mGMAdEcpmInfoList = mGMUnifiedNativeAd.getCacheList();
        //获取缓存池的广告列表
        if (mGMAdEcpmInfoList != null) {
            for (GMAdEcpmInfo ecpm : mGMAdEcpmInfoList) {
                Log.e(TAG, "***缓存池的全部信息***" +
                        " AdNetworkPlatformId" + ecpm.getAdNetworkPlatformId() +
                        "  AdNetworkRitId:" + ecpm.getAdNetworkRitId() +
                        "  ReqBiddingType:" + ecpm.getReqBiddingType() +
                        "  PreEcpm:" + ecpm.getPreEcpm() +
                        "  LevelTag:" + ecpm.getLevelTag() +
                        "  ErrorMsg:" + ecpm.getErrorMsg() +
                        "  request_id:" + ecpm.getRequestId());
            }
        }
    }

    public void printLoadFailAdnInfo() {
        if (mGMUnifiedNativeAd == null) {
            return;
        }
        // Logs the per-network load info list of the current ad in one line.
        Log.d(TAG, "reward ad loadinfos: " + mGMUnifiedNativeAd.getAdLoadInfoList());
    }

    /**
     * Logs the network name, rit id and preEcpm of the ad that was shown. It returns quietly when
     * the ad or its show info is null.
     */
    public void printShowAdInfo(GMNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        Logger.e(TAG, "展示的广告信息 ：" +
                "adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId() + "   preEcpm: "
                + showEcpm.getPreEcpm()
        );
    }

    /**
     * Always returns a map, empty when the ad or its show info is null. The Ecpm key carries
     * getPreEcpm, and title and description are only added when they are non-null, so JS must
     * treat them as optional.
     */
    public WritableMap getShowAdInfo(GMNativeAd nativeAd) {
        WritableMap params = Arguments.createMap();
        if (nativeAd == null) {
            return  params;
        }
        GMAdEcpmInfo showEcpm = nativeAd.getShowEcpm();
        if (showEcpm == null) {
            return  params;
        }
        params.putString("AdNetworkPlatformName", showEcpm.getAdNetworkPlatformName());
        params.putString("AdNetworkRitId", showEcpm.getAdNetworkRitId());
        params.putString("Ecpm", showEcpm.getPreEcpm());
        String title = nativeAd.getTitle();
        if (title != null) {
            params.putString("title", title);
        }
        String description = nativeAd.getDescription();
        if (description != null) {
            params.putString("description", nativeAd.getDescription());
        }
        return params;
    }
}
