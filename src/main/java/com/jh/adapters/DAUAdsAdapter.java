package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;

/**
 * What every ad adapter has: its context, its platform config and the end of its request.
 */
public abstract class DAUAdsAdapter {
    protected Context ctx;
    protected DAUAdPlatDistribConfig adPlatConfig;
    /** Set by finish(); results that arrive later are dropped. */
    protected boolean isTimeOut = false;

    public DAUAdsAdapter(Context ctx, DAUAdPlatDistribConfig adPlatConfig) {
        this.ctx = ctx;
        this.adPlatConfig = adPlatConfig;
    }

    /** 广告请求超时 */
    public abstract void requestTimeOut();

    /** 清除所有缓存 */
    public abstract void onFinishClearCache();

    /** Ends the request: late SDK results are dropped. */
    public void finish() {
        isTimeOut = true;
        onFinishClearCache();
    }
}
