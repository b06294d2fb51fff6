package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT) SDK's feed ad (an ad service that no registry serves).
 */
public class TTFeedAd extends TTNativeAd {
    public TTFeedAd(AdSlot slot, int number) {
        super(slot, number);
    }
}
