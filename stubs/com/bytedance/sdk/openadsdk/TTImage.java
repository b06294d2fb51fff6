package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT) SDK's image (an ad service that no registry serves).
 */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
