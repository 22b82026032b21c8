/*
 * Wraps one GMInterstitialFullAd for a caller that passes its activity and load callback.
 * loadAdWithCallback stores the unit id and size. It loads at once if the mediation SDK config is
 * ready; otherwise it registers mSettingConfigCallback, whose configLoad replays loadAd with the
 * stored values. Load results go to the caller's callback. The getter exposes the ad for the
 * readiness check and show, and the print methods only log. destroy releases the ad and
 * unregisters the config callback, and the caller must call it.
 */
package com.elravia.ylyl.ads.interstitialFull;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.List;

public class InterstitialFullManager {

    private static final String TAG = "Interstitial";
    /**
     * Passed to each new ad instance and set to null in destroy.
     */
    private Activity mActivity;
    private GMInterstitialFullAdLoadCallback mGMInterstitialFullAdLoadCallback;
    private GMInterstitialFullAd mGMInterstitialFullAd;
    /**
     * Kept so the deferred config path loads with the values from the latest loadAdWithCallback
     * call.
     */
    private String mAdUnitId;
    private int adWidth;
    private int adHeight;

    //config回调监听
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd(mAdUnitId, adWidth, adHeight);
        }
    };

    public InterstitialFullManager(Activity activity, GMInterstitialFullAdLoadCallback gmInterstitialFullAdLoadCallback) {
        mActivity = activity;
        mGMInterstitialFullAdLoadCallback = gmInterstitialFullAdLoadCallback;
    }

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return mGMInterstitialFullAd;
    }

    //加载广告，config未就绪时等待config回调后再加载
    public void loadAdWithCallback(String adUnitId,int width, int height) {
        mAdUnitId = adUnitId;
        adWidth = width;
        adHeight = height;

        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd(adUnitId,width, height);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Each call replaces mGMInterstitialFullAd with a new instance. The getter and the print
     * methods then read whichever instance was created last.
     */
    private void loadAd(String adUnitId, int adWidth, int adHeight){
        //创建插屏全屏广告实例
        mGMInterstitialFullAd = new GMInterstitialFullAd(mActivity, adUnitId);

        //创建广告请求参数AdSlot
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度的个性化设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //优量汇个性化设置
                .setImageAdSize(adWidth, adHeight) //设置期望模板view的渲染尺寸
                .setOrientation(1) //设置期望的视频播放方向
                .build();

        //请求广告，等待广告返回
        mGMInterstitialFullAd.loadAd(adSlot, mGMInterstitialFullAdLoadCallback);
    }

    public void destroy() {
        // Works even if no ad was ever created. The unregister call after it stops a deferred load
        // that is still waiting for config.
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        mActivity = null;
        mGMInterstitialFullAdLoadCallback = null;
        //不需要加载广告时，解绑回调监听
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    //打印广告请求的ecpm相关信息
    public void printLoadAdInfo() {
        // Returns early until the first loadAd has created the ad instance.
        if (mGMInterstitialFullAd == null) {
            return;
        }

        // Each SDK list and the best-ecpm entry are null-checked on their own, and every entry is
        // logged at error level with the same fields.
        List<GMAdEcpmInfo> multiBiddingEcpmInfoList = mGMInterstitialFullAd.getMultiBiddingEcpm();
        if (multiBiddingEcpmInfoList != null) {
            for (GMAdEcpmInfo adEcpmInfo : multiBiddingEcpmInfoList) {
                //多阶+client相关信息
                Log.e(TAG, "***多阶+client相关信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                        + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg() + "  request_id:" + adEcpmInfo.getRequestId());
            }
        }

        //实时填充/缓存池中的代码位信息
        GMAdEcpmInfo bestEcpm = mGMInterstitialFullAd.getBestEcpm();
        if (bestEcpm != null) {
            Log.e(TAG, "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId()
                    + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  PreEcpm:" + bestEcpm.getPreEcpm() + "  LevelTag:" + bestEcpm.getLevelTag()
                    + "  ErrorMsg:" + bestEcpm.getErrorMsg() + "  request_id:" + bestEcpm.getRequestId());
        }

        List<GMAdEcpmInfo> cacheList = mGMInterstitialFullAd.getCacheList();
        if (cacheList != null) {
            for (GMAdEcpmInfo adEcpmInfo : cacheList) {
                //缓存池的全部信息
                Log.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                        + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg() + "  request_id:" + adEcpmInfo.getRequestId());
            }
        }

    }

    //load error
    public void printLoadFailAdnInfo() {
        if (mGMInterstitialFullAd == null) {
            return;
        }
        // The whole load-info list is logged at debug level through its toString.
        Log.d(TAG, "InterstitialFull ad loadinfos: " + mGMInterstitialFullAd.getAdLoadInfoList());

    }

    //打印展示广告的平台信息
    public void printShowAdInfo() {
        if (mGMInterstitialFullAd == null) {
            return;
        }
        // Holds the ecpm info of the ad actually shown, and returns early when the SDK has none.
        // It logs through the SDK's Logger rather than android.util.Log.
        GMAdEcpmInfo bestEcpm = mGMInterstitialFullAd.getShowEcpm();
        if (bestEcpm == null) {
            return;
        }
        Logger.e(TAG, "展示的广告信息 ： adNetworkPlatformName: " + bestEcpm.getAdNetworkPlatformName() + "   adNetworkRitId：" + bestEcpm.getAdNetworkRitId()
                + "   preEcpm: " + bestEcpm.getPreEcpm());
    }

}
