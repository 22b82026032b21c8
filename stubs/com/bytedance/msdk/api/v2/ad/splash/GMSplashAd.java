// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Shown in a container, the splash ad dismisses itself after a short countdown, unless its "Skip"
 * button ends it first.
 */
public class GMSplashAd extends GMBaseAd {
    public static final long COUNTDOWN_MILLIS = 3000;
    private final Activity mActivity;
    private GMSplashAdListener mListener;
    private final Runnable mDismiss = () -> mListener.onAdDismiss();

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        mActivity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadFail, callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            post(() -> mListener.onAdShowFail(
                    new AdError(AdError.ERROR_CODE_NO_CONTAINER, "no container to show the splash ad in")));
            return;
        }
        container.addView(adView(mActivity, "Skip", mListener::onAdClicked, skip -> {
            mHandler.removeCallbacks(mDismiss);
            post(mListener::onAdSkip);
        }));
        post(mListener::onAdShow);
        if (!mDestroyed) {
            mHandler.postDelayed(mDismiss, COUNTDOWN_MILLIS);
        }
    }
}
