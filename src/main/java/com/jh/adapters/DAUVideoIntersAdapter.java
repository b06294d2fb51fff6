/*
 * Base for video interstitial adapters. It follows the same request, isLoaded and show sequence as
 * the rewarded video base, but reports only show, close and click rather than start, completion
 * and reward. Every notify method passes this adapter to the core listener unchanged and, like the
 * other bases, does not consult isTimeOut.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

/**
 * Base of the video interstitial adapters; hands each event to the core listener.
 */
public abstract class DAUVideoIntersAdapter extends DAUAdsAdapter {
    protected DAUInterstitialConfig adzConfig;
    private DAUInterstitialCoreListener coreListener;

    public DAUVideoIntersAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adPlatConfig);
        this.adzConfig = adzConfig;
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    /**
     * For a Mintegral interstitial, a show attempted after the ad has expired is reported through
     * notifyRequestAdFail, not as a close.
     */
    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public void notifyRequestAdSuccess() {
        coreListener.onRequestAdSuccess(this);
    }

    public void notifyRequestAdFail(String msg) {
        coreListener.onRequestAdFail(this, msg);
    }

    public void notifyShowAd() {
        coreListener.onShowAd(this);
    }

    public void notifyCloseAd() {
        coreListener.onCloseAd(this);
    }

    public void notifyClickAd() {
        coreListener.onClickAd(this);
    }
}
