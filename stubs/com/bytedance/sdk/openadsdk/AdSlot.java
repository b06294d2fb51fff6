package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT) SDK's ad request (an ad service that no registry serves).
 */
public class AdSlot {
    String codeId;
    int width;
    int height;
    int adCount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Ignores the flag, unlike the Pangle SDK, whose AdSlot keeps it for isSupportDeepLink.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
