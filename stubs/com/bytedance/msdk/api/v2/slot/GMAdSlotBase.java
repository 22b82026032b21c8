// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api.v2.slot;

/** What every ad slot holds, and the builder setters that every slot kind shares. */
public abstract class GMAdSlotBase {
    int mWidth;

    public int getWidth() {
        return mWidth;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S mSlot;

        protected Builder(S slot) {
            mSlot = slot;
        }

        public B setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
            return (B) this;
        }

        public S build() {
            return mSlot;
        }
    }
}
