// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api;

/**
 * The eCPM info of one loaded ad. The stand-in is one ad network that fills every request at the
 * normal (non-bidding) level, so the platform id, bidding type, level and error are fixed.
 */
public class GMAdEcpmInfo {
    public static final int PLATFORM_ID = 1;
    private final String mAdNetworkPlatformName;
    private final String mAdNetworkRitId;
    private final String mPreEcpm;
    private final String mRequestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String preEcpm, String requestId) {
        mAdNetworkPlatformName = adNetworkPlatformName;
        mAdNetworkRitId = adNetworkRitId;
        mPreEcpm = preEcpm;
        mRequestId = requestId;
    }

    public int getAdNetworkPlatformId() {
        return PLATFORM_ID;
    }

    public String getAdNetworkPlatformName() {
        return mAdNetworkPlatformName;
    }

    public String getAdNetworkRitId() {
        return mAdNetworkRitId;
    }

    public String getPreEcpm() {
        return mPreEcpm;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "normal";
    }

    public String getErrorMsg() {
        return null;
    }
}
