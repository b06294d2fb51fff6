package com.jh.adapters;

import android.view.View;

import java.util.HashMap;

/**
 * One native ad handed to the caller: its content, and the calls the caller makes when it shows,
 * clicks or removes the ad's view.
 */
public class DAUNativeAdsInfo {
    private DAUNativeAdsInfoListener listener;
    private HashMap<String, Object> content;

    public interface DAUNativeAdsInfoListener {
        void onShowNativeAd(View view);

        void onClickNativeAd(View view);

        void onRemoveNativeAd(View view);
    }

    public DAUNativeAdsInfo(DAUNativeAdsInfoListener listener) {
        this.listener = listener;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public void onShowNativeAd(View view) {
        listener.onShowNativeAd(view);
    }

    public void onClickNativeAd(View view) {
        listener.onClickNativeAd(view);
    }

    public void onRemoveNativeAd(View view) {
        listener.onRemoveNativeAd(view);
    }
}
