// Stand-in for the ad SDK's reward video slot settings.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public final int orientation;
    public final boolean muted;

    private GMAdSlotRewardVideo(Builder builder) {
        orientation = builder.orientation;
        muted = builder.muted;
    }

    public static class Builder {
        private int orientation;
        private boolean muted;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
