// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * What every ad kind shares. Callbacks arrive posted on the main looper, as the SDK's do, and none
 * arrives after destroy(). A load fails for a blank unit id; any other unit id is filled by the
 * stand-in's one platform, at an eCPM taken from the unit id.
 */
public abstract class GMBaseAd {
    public static final String PLATFORM_NAME = "standin";

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final String mAdUnitId;
    protected GMAdEcpmInfo mEcpmInfo;
    private String mLoadError;
    protected boolean mDestroyed;

    protected GMBaseAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    protected void load(Consumer<AdError> onFail, Runnable onLoad) {
        post(() -> {
            if (mAdUnitId == null || mAdUnitId.trim().isEmpty()) {
                AdError error = new AdError(AdError.ERROR_CODE_BLANK_UNIT_ID, "the ad unit id is blank");
                mLoadError = error.code + " " + error.message;
                onFail.accept(error);
                return;
            }
            String ecpm = String.valueOf(100 + Math.floorMod(mAdUnitId.hashCode(), 900));
            mEcpmInfo = new GMAdEcpmInfo(PLATFORM_NAME, mAdUnitId, ecpm, UUID.randomUUID().toString());
            onLoad.run();
        });
    }

    protected void post(Runnable callback) {
        if (!mDestroyed) {
            mHandler.post(callback);
        }
    }

    /** A plain ad view: a coloured panel naming the unit id, with one button at its top end. */
    protected FrameLayout adView(Context context, String button, Runnable onClick, View.OnClickListener onButton) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        view.setOnClickListener(v -> post(onClick));
        TextView text = new TextView(context);
        text.setText("Ad " + mAdUnitId);
        text.setTextColor(Color.WHITE);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button action = new Button(context);
        action.setText(button);
        action.setOnClickListener(onButton);
        view.addView(action, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mEcpmInfo;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return mEcpmInfo;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return mEcpmInfo == null ? null : Collections.singletonList(mEcpmInfo);
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return getMultiBiddingEcpm();
    }

    public List<String> getAdLoadInfoList() {
        return mLoadError == null ? null : Collections.singletonList(mLoadError);
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
