// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Ready from the cached callback until shown or destroyed. Shown, it covers the activity with an
 * ad view whose "Close" button closes it.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener mListener;
    private boolean mReady;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        load(callback::onInterstitialFullLoadFail, () -> {
            callback.onInterstitialFullAdLoad();
            mReady = true;
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (!isReady()) {
            post(() -> mListener.onInterstitialFullShowFail(
                    new AdError(AdError.ERROR_CODE_NOT_READY, "the ad is not loaded, or was shown already")));
            return;
        }
        mReady = false;
        View adView = adView(activity, "Close", mListener::onInterstitialFullClick, close -> {
            ((View) close.getParent()).setVisibility(View.GONE);
            post(mListener::onInterstitialFullClosed);
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(mListener::onInterstitialFullShow);
    }
}
