// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * One loaded native ad. An express ad renders into a plain view that shows its title, as wide as
 * the slot's image width and half as high; it reports onAdShow once attached and onAdClick when
 * clicked.
 */
public class GMNativeAd extends GMBaseAd {
    /** The image mode of a non-express ad: one large image. */
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    private final Context mContext;
    private final GMAdSlotNative mAdSlot;
    private GMNativeExpressAdListener mListener;
    private View mExpressView;

    GMNativeAd(Context context, GMAdSlotNative adSlot, GMAdEcpmInfo ecpmInfo) {
        super(ecpmInfo.getAdNetworkRitId());
        mContext = context;
        mAdSlot = adSlot;
        mEcpmInfo = ecpmInfo;
    }

    public String getTitle() {
        return "Ad " + mAdUnitId;
    }

    public String getDescription() {
        return "An ad of unit " + mAdUnitId + " from " + PLATFORM_NAME;
    }

    public boolean isExpressAd() {
        return mAdSlot.getAdStyleType() == GMAdSlotNative.TYPE_EXPRESS_AD;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        int width = mAdSlot.getWidth();
        if (width <= 0) {
            post(() -> mListener.onRenderFail(null, "the slot's image width is not positive: " + width,
                    AdError.ERROR_CODE_RENDER));
            return;
        }
        int height = width / 2;
        TextView view = new TextView(mContext);
        view.setText(getTitle());
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(v -> post(mListener::onAdClick));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(mListener::onAdShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mExpressView = view;
        post(() -> mListener.onRenderSuccess(width, height));
    }

    public View getExpressView() {
        return mExpressView;
    }
}
