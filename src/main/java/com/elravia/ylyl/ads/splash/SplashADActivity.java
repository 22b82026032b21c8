/*
 * Full-screen activity that loads one splash ad for the unit id passed in its launch intent and
 * shows it in a container view. The ad listener is built first because it is handed to the
 * SplashAdManager together with the load callback. Load and display outcomes are reported to
 * JavaScript as device events through the React context from MReactContext. Every failure, skip,
 * dismissal or timeout path clears the container and finishes the activity, and onDestroy releases
 * the manager.
 */
package com.elravia.ylyl.ads.splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elravia.ylyl.R;
import com.elravia.ylyl.ads.MReactContext;

public class SplashADActivity extends AppCompatActivity {
    private FrameLayout mSplashContainer;
    /**
     * Filled from the launch intent in onCreate before the load starts.
     */
    private String mAdUnitId="";
    private GMSplashAdListener mSplashAdListener;
    private static final String TAG = "SplashADActivity";
    private ReactApplicationContext rContext;
    private SplashAdManager mAdSplashManager;
    /**
     * Bottom bar image, shown only while an ad is displayed and hidden again when the splash
     * closes.
     */
    private ImageView bottomADBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_splash_activity);
        mSplashContainer = findViewById(R.id.splash_container);
        bottomADBar = findViewById(R.id.splash_ad_bottom_image);
        // The intent must carry extras with a "unitId" entry, as SplashADModule.show supplies;
        // without extras this call throws.
        mAdUnitId = getIntent().getExtras().getString("unitId");
        // Reads the context that SplashADModule's constructor stored, so that module must have
        // been created before any event is sent.
        rContext = MReactContext.get();
        // Order matters: initAdLoader passes mSplashAdListener into the manager, so the listener
        // must exist before the loader is built.
        initListener();
        initAdLoader();
        if (null != mAdSplashManager) {
            mAdSplashManager.loadSplashAd(mAdUnitId);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // Edge-to-edge layout with transparent status and navigation bars, reapplied on every
        // focus change since the system can reset these UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消设置透明状态栏,使内容充满全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个flag contentView才能延伸到状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Emits to JavaScript via RCTDeviceEventEmitter; a null map sends the event with no payload.
     */
    private void sendEvent(String eventName, WritableMap params) {
        rContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    public void initListener() {
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                sendEvent("onAdClicked", null);
            }

            @Override
            public void onAdShow() {
                sendEvent("onAdShow", null);
            }

            // A show failure reports the error code and message, then closes the splash just like
            // skip and dismiss do.
            @Override
            public void onAdShowFail(AdError adError) {
                WritableMap map = Arguments.createMap();
                map.putInt("code", adError.code);
                map.putString( "message", adError.message);

                sendEvent("onAdShowFail", map);
                gotoMainActivity();
            }

            @Override
            public void onAdSkip() {
                sendEvent("onAdSkip", null);
                gotoMainActivity();
            }

            @Override
            public void onAdDismiss() {
                sendEvent("onAdDismiss", null);

                gotoMainActivity();
            }
        };

    }

    /**
     * 初始化AdLoader
     */
    public void initAdLoader() {
        mAdSplashManager = new SplashAdManager(this, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                mAdSplashManager.printInfo();
                mAdSplashManager.getSplashAd().showAd(mSplashContainer);
                bottomADBar.setVisibility(View.VISIBLE);
                GMAdEcpmInfo info = mAdSplashManager.getInfo();

                WritableMap map = Arguments.createMap();

                // With ecpm info the map carries platform, unitId and ecpm; without it the map
                // holds only the "unKnowEcpm" marker.
                if (info != null) {
                    map.putString( "platform", info.getAdNetworkPlatformName());
                    map.putString( "unitId", info.getAdNetworkRitId());
                    map.putString("ecpm", info.getPreEcpm());

                } else {
                    map.putString("unKnowEcpm", "unKnow");
                }
                sendEvent("onSplashAdLoadSuccess", map);

            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                WritableMap map = Arguments.createMap();

                map.putInt( "code", adError.code);
                map.putString( "message", adError.message);

                sendEvent("onSplashAdLoadFail", map);
                // A failed or timed-out load closes the splash so the user is not left on an empty
                // screen.
                gotoMainActivity();
            }

            // A timeout closes the splash without sending any event to JavaScript.
            @Override
            public void onAdLoadTimeout() {
                gotoMainActivity();
            }

        }, mSplashAdListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdSplashManager != null) {
            mAdSplashManager.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_static, R.anim.fade_out);
    }

    /**
     * Closes the splash by finishing this activity, which returns to whatever activity launched
     * it; the container is emptied and the bar hidden first.
     */
    private void gotoMainActivity() {
        if (mSplashContainer != null) {
            //清空广告
            mSplashContainer.removeAllViews();
        }

        bottomADBar.setVisibility(View.INVISIBLE);

        finish();
    }

}
