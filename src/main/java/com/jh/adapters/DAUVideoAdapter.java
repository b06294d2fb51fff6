/*
 * Base for rewarded video adapters. The core calls startRequestAd, polls isLoaded before
 * startShowAd, and passes the activity's onResume and onPause through. The subclass answers
 * through the notify methods, and each one hands this adapter, plus any message, straight to the
 * core listener. None of the notify methods reads isTimeOut, so a subclass that must drop late SDK
 * results has to check the flag before calling them.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;

/**
 * Base of the rewarded video adapters; hands each event to the core listener.
 */
public abstract class DAUVideoAdapter extends DAUAdsAdapter {
    protected DAUVideoConfig adzConfig;
    private DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context ctx, DAUVideoConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adPlatConfig);
        this.adzConfig = adzConfig;
        this.coreListener = coreListener;
    }

    /**
     * Returns false when the request is refused outright, with no callback to follow; true means a
     * success or failure callback is still to come.
     */
    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onResume();

    public abstract void onPause();

    public void notifyRequestAdSuccess() {
        coreListener.onRequestAdSuccess(this);
    }

    public void notifyRequestAdFail(String msg) {
        coreListener.onRequestAdFail(this, msg);
    }

    public void notifyVideoStarted() {
        coreListener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    public void notifyVideoRewarded(String msg) {
        coreListener.onVideoRewarded(this, msg);
    }

    public void notifyCloseVideoAd() {
        coreListener.onCloseVideoAd(this);
    }

    public void notifyClickAd() {
        coreListener.onClickAd(this);
    }
}
