/*
 * Base for native ad adapters. A subclass starts a request for a given number of ads with
 * startRequestAd and reports each outcome through the notify methods. Each notify method forwards
 * straight to the core listener, passing this adapter first so one listener can tell several
 * adapters apart. The slot config is kept here, beside the context and platform config held by
 * DAUAdsAdapter.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.listenser.DAUNativeCoreListener;

import java.util.List;

/**
 * Base of the native adapters; hands each event to the core listener.
 */
public abstract class DAUNativeAdapter extends DAUAdsAdapter {
    protected DAUNativeConfig adzConfig;
    private DAUNativeCoreListener coreListener;

    public DAUNativeAdapter(Context ctx, DAUNativeConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUNativeCoreListener coreListener) {
        super(ctx, adPlatConfig);
        this.adzConfig = adzConfig;
        this.coreListener = coreListener;
    }

    /** @param reqCount the number of ads wanted */
    public abstract boolean startRequestAd(int reqCount);

    public void notifyRequestAdSuccess(List<DAUNativeAdsInfo> ads) {
        coreListener.onRequestAdSuccess(this, ads);
    }

    public void notifyRequestAdFail(String msg) {
        coreListener.onRequestAdFail(this, msg);
    }

    public void notifyShowAd() {
        coreListener.onShowAd(this);
    }

    public void notifyClickAd() {
        coreListener.onClickAd(this);
    }
}
