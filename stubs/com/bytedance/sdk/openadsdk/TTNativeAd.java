package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (TT) SDK's native ad (an ad service that no registry serves): its content
 * names the code id and the ad's number, its image the size that the slot accepts; it opens a
 * landing page when clicked.
 */
public class TTNativeAd {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final String title;
    private final String description;
    private final TTImage image;
    private final TTImage icon;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot, int number) {
        String url = "https://ads.invalid/" + slot.codeId + "/" + number;
        title = "Ad " + number + " of " + slot.codeId;
        description = "Feed ad " + number + " for code id " + slot.codeId;
        image = new TTImage(url + "/image_" + slot.width + "x" + slot.height + ".jpg");
        icon = new TTImage(url + "/icon.png");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public TTImage getIcon() {
        return icon;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Each click view reports onAdClicked, each creative view onAdCreativeClick; then the show. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }
}
