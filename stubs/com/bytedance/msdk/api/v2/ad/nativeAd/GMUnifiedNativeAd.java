// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/** Loads native ads, as many as the slot's ad count; destroy() destroys them too. */
public class GMUnifiedNativeAd extends GMBaseAd {
    private final Context mContext;
    private final List<GMNativeAd> mAds = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        mContext = context;
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        load(callback::onAdLoadedFail, () -> {
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                mAds.add(new GMNativeAd(mContext, adSlot, mEcpmInfo));
            }
            callback.onAdLoaded(new ArrayList<>(mAds));
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        for (GMNativeAd ad : mAds) {
            ad.destroy();
        }
    }
}
