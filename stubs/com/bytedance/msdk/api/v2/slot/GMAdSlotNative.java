// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlotBase {
    /** Ad style type of an express (template) ad, which the SDK renders into a view itself. */
    public static final int TYPE_EXPRESS_AD = 1;
    int mAdStyleType;
    int mAdCount = 1;

    public int getAdStyleType() {
        return mAdStyleType;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotNative> {
        public Builder() {
            super(new GMAdSlotNative());
        }

        public Builder setAdStyleType(int adStyleType) {
            mSlot.mAdStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }
    }
}
