package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (TT) SDK's ad loader (an ad service that no registry serves): a code id
 * that isn't all digits is unknown to the network, any other gets as many ads as the slot asks for,
 * later on the main looper.
 */
public class TTAdNative {
    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!slot.codeId.matches("\\d+")) {
                listener.onError(40006, "unknown code id " + slot.codeId);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 1; i <= slot.adCount; i++) {
                ads.add(new TTFeedAd(slot, i));
            }
            listener.onFeedAdLoad(ads);
        });
    }
}
