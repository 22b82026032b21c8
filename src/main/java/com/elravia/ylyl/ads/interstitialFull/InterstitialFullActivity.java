/*
 * Hosts one mediated interstitial-full ad that JS launches through InterstitialFullModule.
 * onCreate reads the unit id and size extras, builds the show listener and the loader that wraps
 * InterstitialFullManager, and then asks the manager to load. The cached-load callback calls
 * showInterFullAd. That method attaches the show listener only when the ad reports ready, so show
 * events come only from an ad that exists. Close, show failure and load failure each emit an event
 * through the shared React context and call finish. onDestroy hands cleanup to the manager.
 */
package com.elravia.ylyl.ads.interstitialFull;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elravia.ylyl.R;
import com.elravia.ylyl.ads.MReactContext;

/**
 * Full-screen host for one interstitial-full ad. It requests the ad on create, shows it once
 * cached, and finishes itself when the ad closes or fails to load or show, telling JS whether it
 * closed or failed.
 */
public class InterstitialFullActivity extends AppCompatActivity {

    private static final String TAG = "Interstitial";

    private InterstitialFullManager mAdInterstitialFullManager;

    /**
     * Set true by either load callback and cleared after a show, so showInterFullAd shows at most
     * once per successful load result.
     */
    private boolean mLoadSuccess; //广告是否加载成功

    /**
     * Comes from MReactContext, which InterstitialFullModule sets in its constructor. sendEvent
     * uses it without a null check, so the module must exist before any ad event fires.
     */
    private ReactApplicationContext rContext;

    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_full);

        // InterstitialFullModule.show always puts all three extras. Missing int keys read as 0,
        // which becomes the requested render size.
        Bundle extras = this.getIntent().getExtras();
        String unitId = extras.getString("unitId");
        int adWidth = extras.getInt("width");
        int adHeight = extras.getInt("height");

        //反向调用
        rContext = MReactContext.get();

        initListener();
        initAdLoader();

        if (mAdInterstitialFullManager != null) {
            mLoadSuccess = false;

            mAdInterstitialFullManager.loadAdWithCallback(unitId, adWidth, adHeight);
        }


    }
    /**
     * Runs on every focus gain or loss, on API 21 and up. The LAYOUT_ flags let content extend
     * under the status and navigation bars, which the window then draws transparent; they do not
     * hide the bars.
     */
    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // 获取当前Window
        Window window = this.getWindow();

        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            // 设置全屏并且允许内容延伸到系统栏下方
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);

            // 由窗口绘制透明的系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Emits on the RCTDeviceEventEmitter, where JS subscribes by event name. Every caller here
     * passes a null payload.
     */
    private void sendEvent(String event, WritableMap params) {
        rContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, params);
    }

    public void initListener() {

        mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onInterstitialFullShow() {
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                // Only show-fail (also sent for a failed load) and close reach JS, as "onShowFail"
                // and "onClose" with a null payload. Both end this activity.
                sendEvent("onShowFail", null);
                finish();
            }

            @Override
            public void onInterstitialFullClick() {
            }

            @Override
            public void onInterstitialFullClosed() {
                sendEvent("onClose", null);
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }
        };
    }

    public void initAdLoader() {
        // Load results arrive here asynchronously. Failure ends the activity, plain load only
        // logs, and cached triggers the show.
        mAdInterstitialFullManager = new InterstitialFullManager(this, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // A load failure logs each network's load info and then reports "onShowFail", the
                // same event as a show failure, so JS sees no difference between the two.
                mLoadSuccess = false;

                mAdInterstitialFullManager.printLoadFailAdnInfo();
                sendEvent("onShowFail", null);
                finish();
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // Display waits for onInterstitialFullCached; this step only logs the ecpm and
                // load info.
                mLoadSuccess = true;

                //打印广告请求的ecpm相关信息
                mAdInterstitialFullManager.printLoadAdInfo();
                //load error
                mAdInterstitialFullManager.printLoadFailAdnInfo();
            }

            @Override
            public void onInterstitialFullCached() {
                // Shows as soon as the ad is cached, with no wait for a user action.
                mLoadSuccess = true;

                //此处code要根据合适的时机调用
                showInterFullAd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The manager's destroy releases the ad, drops its activity reference and unregisters the
        // pending config callback, so a late config load does not start a new request.
        super.onDestroy();
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
    }

    @Override
    public void finish() {
        // Every exit path, including the listener's, passes through here, so closing always uses
        // the stay_static/fade_out pair, which mirrors fade_in/stay_static in
        // InterstitialFullModule.show.
        super.finish(); // 关闭
        overridePendingTransition(R.anim.stay_static, R.anim.fade_out); // 退出动画
    }

    private void showInterFullAd() {
        // Both the load flag and the ad's own isReady must hold. If the ad is not ready, nothing
        // happens and the activity stays open.
        if (mLoadSuccess && mAdInterstitialFullManager != null) {
            if (mAdInterstitialFullManager.getGMInterstitialFullAd() != null && mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
                // The listener is attached before showAd so the close and show-fail callbacks from
                // this show reach it.
                mAdInterstitialFullManager.getGMInterstitialFullAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);

                mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(this);

                //打印展示广告的平台信息
                mAdInterstitialFullManager.printShowAdInfo();

                // Clearing the flag makes a repeat call without a new load result do nothing.
                mLoadSuccess = false;
            }
        }
    }

}
