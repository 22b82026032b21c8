package com.elravia.ylyl.ads;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.elravia.ylyl.BuildConfig;
import com.elravia.ylyl.R;

/**
 * Starts the ad-mediation SDK for ConfigModule. Loads that wait for the SDK config (feed,
 * interstitial and splash) run once init has given it.
 */
public class ADSConfigure {

    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(context.getString(R.string.ads_app_id))
                .setAppName(context.getString(R.string.ads_app_name))
                .setDebug(BuildConfig.DEBUG)
                .build());
    }

    public static void requestPermissionIfNecessary(Context context) {
        GMMediationAdSdk.requestPermissionIfNecessary(context);
    }
}
