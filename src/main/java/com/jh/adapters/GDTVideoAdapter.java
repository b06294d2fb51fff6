/*
 * Adapts the RewardVideoAD rewarded-video SDK to the DAUVideoAdapter contract. startRequestAd
 * reads an app id and placement id from the platform config, then creates and loads an ad on the
 * UI thread. Results come back through mRewardVideoADListener, which forwards them to the base
 * class notify methods. The isloaded flag is set only when the video is cached and is cleared on a
 * new request, an error, a close or a cache clear. isLoaded and startShowAd combine that flag with
 * the SDK's hasShown and expiry checks to decide whether the ad can be shown.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 聚合广告SDK———腾讯广点通广告
 */
public class GDTVideoAdapter extends DAUVideoAdapter {
    public static final int ADPLAT_ID = 101;
    public static final int ADPLAT_ID2 = 672;
    /**
     * Starts from ADPLAT_ID, but log() rebuilds it from the configured platId on every call, so
     * logs carry whichever id the config supplies.
     */
    private static String TAG = ADPLAT_ID + "------GDT Video ";

    /**
     * True only between onVideoCached and the next request start, error, close or cache clear; it
     * is one of the conditions that gate showing.
     */
    private boolean isloaded = false;
    private RewardVideoAD mRewardVideoAd;

    /**
     * 构造函数
     *
     * @param ctx         上下文环境
     * @param adzConfig   对应广告位配置
     * @param adPlatConfig 广告平台配置
     */
    public GDTVideoAdapter(Context ctx, DAUVideoConfig adzConfig,
                          DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    /***
     * 开始请求广告
     * @return true:请求广告流程正常; false:请求广告流程异常 */
    @Override
    public boolean startRequestAd() {
        log("广告开始");
        isloaded = false;
        // adIdVals is read as "appid,pid": "a1,p9" gives appid "a1" and pid "p9". Extra fields are
        // ignored, and fewer than two fields fail the request.
        String[] vals = adPlatConfig.adIdVals.split(",");
        if (vals.length < 2)
            return false;
        final String appid = vals[0];
        final String pid = vals[1];

        log("appid : " + appid);
        log("pid : " + pid);

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)) {
            return false;
        }
        // Request start time, which onVideoCached subtracts to log load latency.
        mTime = System.currentTimeMillis();
        // ctx is cast to Activity here and in every callback, so this adapter needs an Activity
        // context. A finishing activity fails the request before any SDK object is created.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gdt 视频
                mRewardVideoAd = new RewardVideoAD(ctx, appid, pid, mRewardVideoADListener);
                mRewardVideoAd.loadAD();
            }
        });

        return true;

    }

    /**
     * 之后每次调用的时候都需要判断广告是否已经加载完毕且还未展示
     */
    @Override
    public void startShowAd() {
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mRewardVideoAd!=null)
                {
                    log(" startShowAd mRewardVideoAd.hasShown() : " + mRewardVideoAd.hasShown());
                    log(" startShowAd SystemClock.elapsedRealtime() : " + SystemClock.elapsedRealtime());
                    log(" startShowAd mRewardVideoAd.getExpireTimestamp() : " + mRewardVideoAd.getExpireTimestamp());
                }
                // The ad is shown only if it is cached, not yet shown and more than 1000 ms from
                // expiry. For example, with an expiry of 50000 and elapsedRealtime at 49200, the
                // ad counts as stale, and loadAD is called instead so that a later call can show
                // it.
                if (mRewardVideoAd != null && isloaded && !mRewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < mRewardVideoAd.getExpireTimestamp() - 1000) {
                    // 前置校验
                    mRewardVideoAd.showAD();
                } else if (mRewardVideoAd != null) {
                    mRewardVideoAd.loadAD();
                }
            }
        });

    }

    /***
     * 返回是否广告已准备好
     * @return true:广告已准备好，可请求展示；false:广告未准备好，不可展示
     */
    @Override
    public boolean isLoaded() {
        if(mRewardVideoAd!=null){
           log(" startShowAd mRewardVideoAd.hasShown() : " + mRewardVideoAd.hasShown());
           log(" startShowAd SystemClock.elapsedRealtime() : " + SystemClock.elapsedRealtime());
           log(" startShowAd mRewardVideoAd.getExpireTimestamp() : " + mRewardVideoAd.getExpireTimestamp());
        }
        // Uses the same condition as startShowAd, so while this returns true, the next startShowAd
        // goes straight to showAD instead of reloading.
        return mRewardVideoAd != null && isloaded && !mRewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < mRewardVideoAd.getExpireTimestamp() - 1000;
    }

    /**
     * 广告请求超时
     */
    @Override
    public void requestTimeOut() {

    }

    /***
     * 程序resume
     */
    @Override
    public void onResume() {

    }

    /***广告暂停*/
    @Override
    public void onPause() {

    }

    /***清除所有缓存*/
    @Override
    public void onFinishClearCache() {
        // Drops the ad and the listener reference; isLoaded then returns false until a later
        // request caches a video again.
        isloaded = false;
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
        if (mRewardVideoADListener != null) {
            mRewardVideoADListener = null;
        }
    }

    /**
     * One listener instance is handed to every RewardVideoAD that startRequestAd creates; it turns
     * SDK events into the base class notifications.
     */
    RewardVideoADListener mRewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onError(AdError adError) {
            // Errors that arrive after the activity is finishing are dropped without notifying,
            // and in that case isloaded is left unchanged.
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            String msg = "paramCode : " + adError.getErrorCode() + " paramString : " + adError.getErrorMsg();
            log(" 请求失败 msg : " + msg);
            notifyRequestAdFail(msg);
            isloaded=false;
        }

        @Override
        public void onADLoad() {
            log(" onADLoad");
        }

        @Override
        public void onADClick() {
            log(" 点击广告");
        }

        @Override
        public void onADClose() {
            log(" 关闭广告");
            notifyCloseVideoAd();
            // Closing uses up the ad; isLoaded stays false until the next onVideoCached.
            isloaded=false;
        }

        @Override
        public void onADShow() {
            log(" 展示广告");
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            notifyVideoStarted();
        }

        @Override
        public void onVideoCached() {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log(" onVideoCached 请求成功  : " + (System.currentTimeMillis() - mTime));
            // Readiness is reported on video caching, not on onADLoad, so the ad counts as loaded
            // only once its video is on the device.
            isloaded = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onADExpose() {
            log(" onADExpose");
        }

        @Override
        public void onReward() {
            log(" onReward");
            notifyVideoRewarded("");
        }

        @Override
        public void onVideoComplete() {
            log(" onVideoComplete");
            notifyVideoCompleted();
        }
    };

    private long mTime;

    private Handler mHandler = new Handler();
    /***输出log日志*/
    private void log(String msg) {
        // Rebuilt on each call so that log lines always carry the current config's platId.
        TAG = adPlatConfig.platId + "------GDT Video ";
        DAULogger.LogDByDebug(TAG + msg);
    }


}
